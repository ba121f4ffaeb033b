/*
 * Counts started and resumed activities from the application's activity callbacks and turns those
 * counts into one lifecycle on registry. ON_START and ON_RESUME go out as soon as the first
 * activity reaches them. ON_PAUSE and ON_STOP wait for delayedPause, and a resume within 700 ms
 * cancels it, so a quick stop and restart sends nothing. The flags pauseSent and stopSent keep
 * each event from going out twice in a row, and both start true so the first activity sends start
 * and resume.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The process-wide lifecycle (like ProcessLifecycleOwner): started while any activity is started, resumed while
 * one is resumed. Pause and stop wait 700 ms, so an activity recreated for a configuration change doesn't count.
 */
public final class H_2 implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    /** Made on first use, in ActivityDelegate.init in the first activity's onCreate; follows that activity's app. */
    public static final H_2 instance = new H_2();

    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that removeCallbacks gets the same Runnable instance that postDelayed
     * queued; a fresh method reference would not match, and the pause would still run.
     */
    private final Runnable delayedPause = this::dispatchPauseAndStop;
    private int started;
    private int resumed;
    private boolean pauseSent = true;
    private boolean stopSent = true;

    private H_2() {
        // If the delegate has no activity, no callbacks are registered and the lifecycle stays at
        // created.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        Activity activity = locator.ServiceLocator.getDelegate().getActivity();
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    private void dispatchPauseAndStop() {
        if (resumed == 0) {
            pauseSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        dispatchStopIfNeeded();
    }

    private void dispatchStopIfNeeded() {
        // Waits for pauseSent: while the delayed pause is pending, a stop sends nothing here and
        // the runnable sends it later.
        if (started == 0 && pauseSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            stopSent = true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        if (started == 1 && stopSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            stopSent = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
        if (resumed == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                pauseSent = false;
            } else {
                // Example, a rotation: the pause posts the runnable, and the stop finds pauseSent
                // false. The new activity's start finds stopSent false, and this resume cancels
                // the runnable, so no events go out.
                handler.removeCallbacks(delayedPause);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed--;
        if (resumed == 0) {
            handler.postDelayed(delayedPause, 700L);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
        dispatchStopIfNeeded();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
