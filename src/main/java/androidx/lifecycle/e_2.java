package androidx.lifecycle;

/**
 * The process-lifecycle observer (H_2) under the app's method names: i start, d resume, e pause, g destroy.
 */
public interface e_2 extends DefaultLifecycleObserver {
    void d(LifecycleOwner owner);

    void e(LifecycleOwner owner);

    void g(LifecycleOwner owner);

    void i(LifecycleOwner owner);

    @Override
    default void onStart(LifecycleOwner owner) {
        i(owner);
    }

    @Override
    default void onResume(LifecycleOwner owner) {
        d(owner);
    }

    @Override
    default void onPause(LifecycleOwner owner) {
        e(owner);
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
        g(owner);
    }
}
