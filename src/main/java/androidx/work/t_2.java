package androidx.work;

/** Operation state: failed, with its cause. */
public final class t_2 extends W5.b_2 {
    public final Throwable d;

    public t_2(Throwable d) {
        this.d = d;
    }
}
