/*
 * Runs the delivery the selector picks; for 12 the target must be a ReplyConsumer, which receives
 * the stored result on whatever thread runs this.
 */
package dispatch;

import reply.ReplyConsumer;

/** R8-merged result deliveries; 12 hands the result to the consumer. */
public final class DispatchRunnable implements Runnable {
    public final int selector;
    public final Object target;
    public final Object result;

    public DispatchRunnable(int selector, Object target, Object result) {
        this.selector = selector;
        this.target = target;
        this.result = result;
    }

    @Override
    public void run() {
        switch (selector) {
            case 12:
                ((ReplyConsumer) target).accept(result);
                return;
            // Any other selector makes run return without touching the target or the result.
            default:
                return;
        }
    }
}
