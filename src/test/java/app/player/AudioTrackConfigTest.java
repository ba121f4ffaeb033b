/*
 * Checks that AudioTrackConfig turns the sink's output format into a real AudioTrack under
 * Robolectric, and that it reports the same values back as an OutputConfig. Both tests build their
 * configs through config(), which varies only the sample rate and tunneling. The shared MUSIC
 * holder is passed to initialize or buildAudioAttributes.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import androidx.media3.exoplayer.audio.AudioSink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import audio.AudioConfigHolder;
import output.OutputConfig;

@RunWith(RobolectricTestRunner.class)
public class AudioTrackConfigTest {
    /**
     * Content type music with usage game, so the tests can tell the holder's own values apart from
     * the ones tunneling imposes.
     */
    private static final AudioConfigHolder MUSIC = new AudioConfigHolder(AudioAttributes.CONTENT_TYPE_MUSIC, 0, AudioAttributes.USAGE_GAME);

    // Output sample rate, channel mask, encoding and tunneling as the sink passes them.
    private static AudioTrackConfig config(int sampleRate, boolean tunneling) {
        return new AudioTrackConfig(null, 0, 0, 0, sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT,
                8192, null, false, false, tunneling);
    }

    @Test
    public void theTrackIsBuiltFromTheOutputFormatAndTheContentsAttributes() throws Exception {
        AudioTrack track = config(44100, false).initialize(MUSIC, 0);
        assertEquals(AudioTrack.STATE_INITIALIZED, track.getState());
        assertEquals(44100, track.getSampleRate());
        assertEquals(2, track.getChannelCount());
        assertEquals(AudioFormat.ENCODING_PCM_16BIT, track.getAudioFormat());
        assertEquals(AudioAttributes.USAGE_GAME, track.getAudioAttributes().getUsage());

        // A second config with tunneling on checks that toOutputConfig copies the rate, encoding,
        // channel mask and the 8192-byte buffer size, and that it reports offload as false for
        // this config.
        OutputConfig reported = config(48000, true).toOutputConfig();
        assertEquals(48000, reported.sampleRate);
        assertEquals(AudioFormat.ENCODING_PCM_16BIT, reported.encoding);
        assertEquals(AudioFormat.CHANNEL_OUT_STEREO, reported.channelConfig);
        assertEquals(8192, reported.bufferSize);
        assertTrue(reported.tunneling);
        assertFalse(reported.offload);
    }

    @Test
    public void tunnelingUsesMovieAttributesWithHardwareSyncAndABadFormatFailsTheInitialization() {
        // Tunneling replaces the holder's music content type and game usage with movie and media,
        // and it adds the hardware A/V sync flag.
        AudioAttributes attributes = AudioTrackConfig.buildAudioAttributes(MUSIC, true);
        assertEquals(AudioAttributes.CONTENT_TYPE_MOVIE, attributes.getContentType());
        assertEquals(AudioAttributes.USAGE_MEDIA, attributes.getUsage());
        assertTrue((attributes.getFlags() & AudioAttributes.FLAG_HW_AV_SYNC) != 0);

        // A sample rate of 1 Hz makes the AudioTrack reject the format; initialize wraps that
        // IllegalArgumentException in an InitializationException whose audioTrackState is 0.
        AudioSink.InitializationException e = assertThrows(AudioSink.InitializationException.class,
                () -> config(1, false).initialize(MUSIC, 0));
        assertEquals(0, e.audioTrackState);
        assertTrue(e.getCause() instanceof IllegalArgumentException);
    }
}
