/*
 * Declares how a period's segments are found by time, timed, counted and located as byte ranges.
 * Several answers depend on the period duration and, for availability, on the current wall-clock
 * time.
 */
package playercore.index;

import playercore.source.ByteRange;

/**
 * The playercore copy's segment index; the members of media.extractor.TimeIndex with rangeAt for uriRangeAt.
 */
public interface SegmentIndex {
    long indexAt(long timeUs, long periodDurationUs);

    long count(long periodDurationUs);

    long nextAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs);

    long firstAvailableIndex(long periodDurationUs, long nowUnixTimeUs);

    boolean isFixed();

    long availableCount(long periodDurationUs, long nowUnixTimeUs);

    long durationUs(long segmentNum, long periodDurationUs);

    long getTimeUs(long segmentNum);

    ByteRange rangeAt(long segmentNum);

    long firstIndex();
}
