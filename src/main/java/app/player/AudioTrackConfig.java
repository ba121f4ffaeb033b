/*
 * Immutable settings for one audio output track, used to build a platform AudioTrack and to
 * summarize it as an output config. initialize wraps createTrack, which picks one of three
 * AudioTrack construction paths by SDK level. It turns construction failures or an uninitialized
 * track into AudioSink.InitializationException, carrying the sample rate, channel config, buffer
 * size, format and offload flag. An offloadMode of 1 is read as offloaded playback everywhere it
 * is checked.
 */
package app.player;

import android.media.AudioAttributes;
import android.media.AudioTrack;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioTrackConfig {
    /**
     * Held as Object but cast to Format when building exceptions, so it must be a Format or null.
     */
    public final Object format;
    public final int inputPcmFrameSize;
    public final int offloadMode;
    public final int outputPcmFrameSize;
    public final int outputSampleRate;
    public final int channelConfig;
    public final int outputEncoding;
    public final int bufferSize;
    public final Object audioInfo;
    public final boolean enableAudioTrackPlaybackParams;
    public final boolean enableOffloadGapless;
    public final boolean tunneling;

    public AudioTrackConfig(Object format, int inputPcmFrameSize, int offloadMode, int outputPcmFrameSize, int outputSampleRate, int channelConfig, int outputEncoding, int bufferSize, Object audioInfo, boolean enableAudioTrackPlaybackParams, boolean enableOffloadGapless, boolean tunneling) {
        this.format = format;
        this.inputPcmFrameSize = inputPcmFrameSize;
        this.offloadMode = offloadMode;
        this.outputPcmFrameSize = outputPcmFrameSize;
        this.outputSampleRate = outputSampleRate;
        this.channelConfig = channelConfig;
        this.outputEncoding = outputEncoding;
        this.bufferSize = bufferSize;
        this.audioInfo = audioInfo;
        this.enableAudioTrackPlaybackParams = enableAudioTrackPlaybackParams;
        this.enableOffloadGapless = enableOffloadGapless;
        this.tunneling = tunneling;
    }

    public static AudioAttributes buildAudioAttributes(audio.AudioConfigHolder audioConfigHolder, boolean tunneling) {
        if (tunneling) {
            // Tunneling ignores the holder and always uses these fixed attributes.
            return new AudioAttributes.Builder().setContentType(3).setFlags(16).setUsage(1).build();
        }
        // Non-tunneled tracks reuse the platform attributes the holder builds; the cast assumes
        // that field holds AudioAttributes.
        return (AudioAttributes) audioConfigHolder.getPlatformAttributes().audioAttributes;
    }

    public AudioTrack initialize(audio.AudioConfigHolder audioConfigHolder, int sessionId) throws AudioSink.InitializationException {
        AudioTrack track;
        int offloadMode = this.offloadMode;
        try {
            track = createTrack(audioConfigHolder, sessionId);
            int state = track.getState();
            // AudioTrack state 1 means initialized; a track in any other state was built but
            // cannot play, so it is released and the state is reported.
            if (state != 1) {
                try {
                    // Release failures are swallowed so the InitializationException below is still
                    // thrown.
                    track.release();
                } catch (Exception ignored) {
                }
                throw new AudioSink.InitializationException(state, this.outputSampleRate, this.channelConfig, this.bufferSize, (Format) this.format, offloadMode == 1, null);
            }
            return track;
        } catch (UnsupportedOperationException | IllegalArgumentException e) {
            // Constructor rejections are reported with state 0 and keep the original exception as
            // the cause; the exception thrown inside the try is a different type, so it is not
            // caught here.
            throw new AudioSink.InitializationException(0, this.outputSampleRate, this.channelConfig, this.bufferSize, (Format) this.format, offloadMode == 1, e);
        }
    }

    public output.OutputConfig toOutputConfig() {
        output.OutputConfig outputConfig = new output.OutputConfig();
        outputConfig.encoding = this.outputEncoding;
        outputConfig.sampleRate = this.outputSampleRate;
        outputConfig.channelConfig = this.channelConfig;
        outputConfig.tunneling = this.tunneling;
        outputConfig.offload = this.offloadMode == 1;
        outputConfig.bufferSize = this.bufferSize;
        return outputConfig;
    }

    public AudioTrack createTrack(audio.AudioConfigHolder audioConfigHolder, int sessionId) {
        int sdkInt = util.AudioUtil.SDK_INT;
        boolean tunneling = this.tunneling;
        // API 29+ uses the builder, the only path that requests offloaded playback; API 21-28 uses
        // the attributes/format constructor; older levels use the stream-type constructor, which
        // never sees the tunneling attributes, and skip the session-id overload when sessionId is
        // 0.
        return sdkInt >= 29 ? new AudioTrack.Builder().setAudioAttributes(buildAudioAttributes(audioConfigHolder, tunneling)).setAudioFormat(util.AudioUtil.buildAudioFormat(this.outputSampleRate, this.channelConfig, this.outputEncoding)).setTransferMode(1).setBufferSizeInBytes(this.bufferSize).setSessionId(sessionId).setOffloadedPlayback(this.offloadMode == 1).build() : sdkInt >= 21 ? new AudioTrack(buildAudioAttributes(audioConfigHolder, tunneling), util.AudioUtil.buildAudioFormat(this.outputSampleRate, this.channelConfig, this.outputEncoding), this.bufferSize, 1, sessionId) : sessionId == 0 ? new AudioTrack(3, this.outputSampleRate, this.channelConfig, this.outputEncoding, this.bufferSize, 1) : new AudioTrack(3, this.outputSampleRate, this.channelConfig, this.outputEncoding, this.bufferSize, 1, sessionId);
    }
}
