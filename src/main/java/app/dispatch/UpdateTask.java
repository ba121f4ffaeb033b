/*
 * Player work posted as a Runnable: the selector chooses the action, and owner and payload are
 * cast to the types that action needs.
 */
package app.dispatch;

/**
 * Player work posted to a handler; the selector picks what run does with the owner and payload.
 */
public final class UpdateTask implements Runnable {
    public final int selector;
    public final Object owner;
    public final Object payload;

    public UpdateTask(int selector, Object owner, Object payload) {
        this.selector = selector;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Only selector 0 is handled, and it hands a playback update to its player. Any other
        // selector throws, so a bad selector fails when the task runs, not when it is built.
        switch (selector) {
            case 0:
                ((PlayerImpl) owner).handlePlaybackInfo((PlaybackUpdate) payload);
                return;
            default:
                throw new IllegalStateException("selector " + selector);
        }
    }
}
