/*
 * Reports a stream's duration in microseconds and whether seeking within it works.
 */
package extractor;

/** How a media stream can be sought (SeekMap). */
public interface SeekInfo {
    long getDurationUs();

    boolean isSeekable();
}
