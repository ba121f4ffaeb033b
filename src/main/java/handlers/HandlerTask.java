/*
 * A Runnable that, for selectors 12 and 14, runs the chain's target, which must be a Runnable or
 * the cast throws ClassCastException; every other selector returns without doing anything.
 */
package handlers;

import vast.core.MultiTaskRunnable;

/** R8-merged chain steps; 12 and 14 run the step a MultiTaskRunnable wraps (its target) where it was handed. */
public final class HandlerTask implements Runnable {
    public final MultiTaskRunnable chain;
    public final int selector;

    public HandlerTask(MultiTaskRunnable chain, int selector) {
        this.chain = chain;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 12:
            case 14:
                ((Runnable) chain.target).run();
                return;
            default:
                return;
        }
    }
}
