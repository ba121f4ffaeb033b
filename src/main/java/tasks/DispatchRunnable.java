/*
 * Runnable holding a selector, a target and an argument; only selector 24 acts, and other
 * selectors do nothing.
 */
package tasks;

import cn.thinkingdata.remoteconfig.task.VariantHolder;

import worker.MessageStore;

/** R8-merged runnables; 24: saves an event into the message store of a save-message worker (VariantHolder). */
public final class DispatchRunnable implements Runnable {
    public final int selector;
    public final Object target;
    public final Object arg;

    public DispatchRunnable(int selector, Object target, Object arg) {
        this.selector = selector;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (selector) {
            // target must be a VariantHolder whose second value is a MessageStore, or the casts
            // throw ClassCastException.
            case 24:
                ((MessageStore) ((VariantHolder) target).getSecond()).save(arg);
                break;
            default:
                break;
        }
    }
}
