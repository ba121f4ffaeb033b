/*
 * Runs one step of a MultiTaskRunnable chain when executed, with selector choosing the step.
 */
package callbacks;

import vast.core.MultiTaskRunnable;

/** R8-merged chain steps; 11 runs the step a MultiTaskRunnable wraps (its target) on the runner it was given. */
public final class CallbackTask implements Runnable {
    public final MultiTaskRunnable chain;
    public final int selector;

    public CallbackTask(MultiTaskRunnable chain, int selector) {
        this.chain = chain;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            // chain.target must be a Runnable here, or the cast throws ClassCastException. Other
            // selectors return without running anything.
            case 11:
                ((Runnable) chain.target).run();
                return;
            default:
                return;
        }
    }
}
