/*
 * Links an audio track's owner to its media-metrics session info.
 */
package playback;

/**
 * Identifies the player that owns an audio track: its session info.
 */
public final class PlaybackHolder {
    public SessionInfo sessionInfo;
}
