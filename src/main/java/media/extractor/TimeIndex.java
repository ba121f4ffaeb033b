/*
 * Maps between times and segment numbers for one stream. Most queries take the period duration in
 * microseconds, and the availability queries also take the current Unix time, so their answers can
 * differ between calls.
 */
package media.extractor;

import mediacore.source.UriRange;

/**
 * Segment index of a stream (media3 DashSegmentIndex): segment numbers for times, and each segment's time, duration
 * and byte range.
 */
public interface TimeIndex {
    long indexAt(long timeUs, long periodDurationUs);

    long count(long periodDurationUs);

    long nextAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs);

    long firstAvailableIndex(long periodDurationUs, long nowUnixTimeUs);

    boolean isFixed();

    long availableCount(long periodDurationUs, long nowUnixTimeUs);

    long durationUs(long segmentNum, long periodDurationUs);

    long getTimeUs(long segmentNum);

    UriRange uriRangeAt(long segmentNum);

    long firstIndex();
}
