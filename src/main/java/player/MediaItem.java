package player;

/**
 * A piece of media to play.
 */
public final class MediaItem {
}
