package app.media.player;

/**
 * A media source, as handed to a SourceInfoListener.
 */
public interface IdFetchTask {
}
