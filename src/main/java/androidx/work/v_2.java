package androidx.work;

/** Operation state: succeeded. */
public final class v_2 extends W5.b_2 {
}
