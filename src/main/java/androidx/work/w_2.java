package androidx.work;

/** A WorkManager operation; the states it reports are Operation.State values. */
public interface w_2 {
}
