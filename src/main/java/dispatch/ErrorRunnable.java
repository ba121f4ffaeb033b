/*
 * For selector 28, run casts the target to the Unity show callback and the error to a
 * MolocoAdError, then reports the failed show; any other selector does nothing.
 */
package dispatch;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAdError;

/** R8-merged error reports; the selector picks which. 28: a failed Moloco show, told to the Unity show callback. */
public final class ErrorRunnable implements Runnable {
    public final int selector;
    public final Object target;
    public final Object error;

    public ErrorRunnable(int selector, Object target, Object error) {
        this.selector = selector;
        this.target = target;
        this.error = error;
    }

    @Override
    public void run() {
        switch (selector) {
            // Both casts happen only when run executes, so a mismatched target or error throws
            // ClassCastException here and not at construction.
            case 28:
                ((MolocoUnityShowCallback) target).onAdShowFailed((MolocoAdError) error);
                break;
            default:
                break;
        }
    }
}
