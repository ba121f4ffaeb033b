/*
 * A stateless marker; DEFAULT is the shared instance to pass around.
 */
package app.player;

/**
 * Stands for the audio capabilities assumed when the device reports none (media3 AudioCapabilities defaults).
 */
public final class AudioSupport {
    public static final AudioSupport DEFAULT = new AudioSupport();
}
