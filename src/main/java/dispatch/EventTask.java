/*
 * For selector 17, run logs the stored event through SdkUtils.log, using a value taken from the
 * target f_2; every other selector does nothing.
 */
package dispatch;

import io.bidmachine.rendering.internal.view.f_2;

import sdk.SdkUtils;

/** R8-merged renderer events posted to the UI thread; 17: a broken-creative event of a renderer, logged as an error. */
public final class EventTask implements Runnable {
    public final int selector;
    public final Object target;
    public final Object event;

    public EventTask(int selector, Object target, Object event) {
        this.selector = selector;
        this.target = target;
        this.event = event;
    }

    @Override
    public void run() {
        switch (selector) {
            case 17:
                // The event fills the format's %s; the cast of the target happens only here, when
                // the task runs.
                SdkUtils.log(((f_2) target).b, "broken creative: %s", true, event);
                break;
            default:
                break;
        }
    }
}
