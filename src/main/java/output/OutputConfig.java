/*
 * Mutable record of an audio track's encoding, sample rate, channel config, tunneling and offload
 * flags, and buffer size.
 */
package output;

/**
 * The configuration of an audio track as reported to listeners (media3 AudioSink.AudioTrackConfig).
 */
public final class OutputConfig {
    public int encoding;
    public int sampleRate;
    public int channelConfig;
    public boolean tunneling;
    public boolean offload;
    public int bufferSize;
}
