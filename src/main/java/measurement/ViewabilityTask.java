/*
 * A Runnable that chooses its action by selector when it runs, so one class can be posted for
 * several jobs.
 */
package measurement;

/** R8-merged viewability lambdas; 1 runs one check of the tracker (on the main thread). */
public final class ViewabilityTask implements Runnable {
    public final ViewabilityTracker tracker;
    public final int selector;

    public ViewabilityTask(ViewabilityTracker tracker, int selector) {
        this.tracker = tracker;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 1:
                tracker.check();
                return;
            // Every other selector does nothing.
            default:
                return;
        }
    }
}
