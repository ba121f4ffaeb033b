/*
 * A per-track sink: the extractor passes the track's format to format.
 */
package extractor;

/** Receives one track's format (media3 TrackOutput role). */
public interface TrackOutput {
    void format(androidx.media3.common.b_2 format);
}
