package app.media.player;

/**
 * Describes one load reported to a MediaSourceEventListener.
 */
public final class LoadEventInfo {
}
