package androidx.work;

/** A WorkManager operation; Y8 is the state it has until it ends. */
public interface w_2 {
    W5.b_2 Y8 = new W5.b_2();
}
