/*
 * Builds an AudioFormat from sample rate, channel value and encoding, and caches the device API
 * level once.
 */
package util;

import android.media.AudioFormat;
import android.os.Build;

public final class AudioUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private AudioUtil() {
    }

    public static AudioFormat buildAudioFormat(int sampleRate, int channelConfig, int encoding) {
        // channelConfig is passed as a channel mask.
        return new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelConfig).setEncoding(encoding).build();
    }
}
