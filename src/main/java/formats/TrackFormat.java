/*
 * Immutable MIME type and pixel size of a track; the constructor stores the values without checks,
 * so any width or height is kept as given.
 */
package formats;

/** The format of a track, as far as a decoder choice needs it (ExoPlayer Format). */
public final class TrackFormat {
    public final String sampleMimeType;
    public final int width;
    public final int height;

    public TrackFormat(String sampleMimeType, int width, int height) {
        this.sampleMimeType = sampleMimeType;
        this.width = width;
        this.height = height;
    }
}
