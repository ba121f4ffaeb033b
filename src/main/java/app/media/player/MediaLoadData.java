package app.media.player;

/**
 * The media a reported load is for.
 */
public final class MediaLoadData {
}
