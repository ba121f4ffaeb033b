/*
 * Holds one decoder's name, decoded MIME type and frame limits, and checks a track format against
 * them by comparing fields only.
 */
package codecs;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import formats.TrackFormat;

/** One decoder: the MIME type it decodes and the largest frame it takes (ExoPlayer MediaCodecInfo). */
public final class CodecDescriptor {
    public final String name;
    public final String mimeType;
    public final int maxWidth;
    public final int maxHeight;

    public CodecDescriptor(String name, String mimeType, int maxWidth, int maxHeight) {
        this.name = name;
        this.mimeType = mimeType;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /** A querying decoder can fail with DecoderQueryException; this one knows its limits up front. */
    public boolean supportsFormat(TrackFormat format) throws MediaCodecUtil.DecoderQueryException {
        // Needs an exact MIME match and both sides within the inclusive limits: 1920x1080 fits a
        // 1920x1088 decoder, 1920x1090 does not.
        return mimeType.equals(format.sampleMimeType) && format.width <= maxWidth && format.height <= maxHeight;
    }
}
