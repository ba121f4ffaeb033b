package kotlin.jvm.internal;

/** A mutable holder a lambda writes into (Kotlin's Ref.ObjectRef). */
public final class E_2 {
    public Object b;
}
