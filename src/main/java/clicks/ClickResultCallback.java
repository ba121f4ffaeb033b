/*
 * Runnable that marks an ad click as handled when run with selector 2; any other selector does
 * nothing.
 */
package clicks;

import views.ClickCallback;

/** R8-merged launch results; 2: an ad's link or browser launch is done, so its click is handled. */
public final class ClickResultCallback implements Runnable {
    public final Object target;
    public final int selector;

    public ClickResultCallback(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            // target must implement ClickCallback for this selector, or the cast throws.
            case 2:
                ((ClickCallback) target).onHandled();
                break;
            default:
                break;
        }
    }
}
