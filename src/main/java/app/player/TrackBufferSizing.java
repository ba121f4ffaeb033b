/*
 * A stateless marker; DEFAULT is the shared instance to pass around.
 */
package app.player;

/**
 * Stands for the default sizing of AudioTrack buffers (media3 DefaultAudioTrackBufferSizeProvider).
 */
public final class TrackBufferSizing {
    public static final TrackBufferSizing DEFAULT = new TrackBufferSizing();
}
