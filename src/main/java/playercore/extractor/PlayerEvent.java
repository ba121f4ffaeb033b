package playercore.extractor;

/**
 * A seek map handed to an OutputSink.
 */
public interface PlayerEvent extends seekmap.PlayerEvent {
}
