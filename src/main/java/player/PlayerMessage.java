/*
 * A message for a target whose sender can block until it is processed. Every state change is
 * synchronized on the message, and markAsProcessed wakes the waiters.
 */
package player;

import io.bidmachine.media3.exoplayer.ExoPlaybackException;

/** A message for a target (a renderer) that can be cancelled until it is delivered. */
public final class PlayerMessage {
    public interface Target {
        void handleMessage(int type, Object payload) throws ExoPlaybackException;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    private boolean canceled;
    private boolean processed;
    private boolean delivered;

    public PlayerMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void cancel() {
        canceled = true;
        // Cancelling also marks the message processed but not delivered, so a blocked
        // blockUntilDelivered returns false.
        markAsProcessed(false);
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized void markAsProcessed(boolean isDelivered) {
        // The OR keeps delivered true once it is set; a later markAsProcessed(false) cannot clear
        // it.
        delivered |= isDelivered;
        processed = true;
        notifyAll();
    }

    /** Waits until the message is processed; true if it reached its target. */
    public synchronized boolean blockUntilDelivered() throws InterruptedException {
        // The loop guards against spurious wakeups, and wait releases the monitor so
        // markAsProcessed can enter.
        while (!processed) {
            wait();
        }
        return delivered;
    }
}
