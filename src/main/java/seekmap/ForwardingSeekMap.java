/*
 * A forwarding base that holds a seek map and passes getSeekPoints through unchanged, so
 * subclasses override only what they alter.
 */
package seekmap;

/**
 * Forwards to the wrapped seek map; subclasses override what they change.
 */
public abstract class ForwardingSeekMap implements PlayerEvent {
    public final PlayerEvent seekMap;

    protected ForwardingSeekMap(PlayerEvent seekMap) {
        this.seekMap = seekMap;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return seekMap.getSeekPoints(timeUs);
    }
}
