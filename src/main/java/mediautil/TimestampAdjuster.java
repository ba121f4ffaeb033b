/*
 * Maps stream timestamps to output microseconds by a single offset, fixed by the first non-unset
 * sample. adjustTsTimestamp first unwraps a 33-bit 90 kHz value against the last unadjusted time,
 * then converts it to microseconds and passes it to adjustSampleTimestamp, which stores it as the
 * new reference. Both methods are synchronized on this instance, so the offset is set exactly once
 * even across threads.
 */
package mediautil;

import androidx.media3.common.C;

/**
 * Turns 90 kHz MPEG-TS timestamps into microseconds offset so that the first sample lands on firstSampleTimestampUs
 * (media3 TimestampAdjuster). Timestamps that wrap past 33 bits are unwrapped against the last one seen.
 */
public final class TimestampAdjuster {
    // 2^33, the period of a 33-bit PTS
    private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

    public final long firstSampleTimestampUs;
    public long timestampOffsetUs = C.TIME_UNSET;
    private long lastUnadjustedTimestampUs = C.TIME_UNSET;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    /**
     * Adjusts a sample time in microseconds; the first call fixes the offset.
     */
    public synchronized long adjustSampleTimestamp(long timeUs) {
        if (timeUs == C.TIME_UNSET) {
            return C.TIME_UNSET;
        }
        if (timestampOffsetUs == C.TIME_UNSET) {
            // Example: firstSampleTimestampUs 0 and first timeUs 1000000 give an offset of
            // -1000000, so that sample maps to 0 and a later 1040000 maps to 40000.
            timestampOffsetUs = firstSampleTimestampUs - timeUs;
            // Wakes any thread waiting on this instance's monitor now that the offset exists.
            notifyAll();
        }
        lastUnadjustedTimestampUs = timeUs;
        return timeUs + timestampOffsetUs;
    }

    public synchronized long adjustTsTimestamp(long pts90k) {
        if (pts90k == C.TIME_UNSET) {
            return C.TIME_UNSET;
        }
        // The first timestamp has no reference point, so it is used unwrapped.
        if (lastUnadjustedTimestampUs != C.TIME_UNSET) {
            // Picks the wrap count that puts the timestamp closest to the last one.
            long lastPts = lastUnadjustedTimestampUs * 90000 / 1000000;
            // Example: lastPts = 2^33 - 900 and a new pts90k of 100 give a wrap count of 1, so the
            // candidates are 100 and 100 + 2^33; the second is 1000 ticks from lastPts and is
            // chosen.
            long closestWrapCount = (lastPts + MAX_PTS_PLUS_ONE / 2) / MAX_PTS_PLUS_ONE;
            long ptsWrapBelow = pts90k + MAX_PTS_PLUS_ONE * (closestWrapCount - 1);
            long ptsWrapAbove = pts90k + MAX_PTS_PLUS_ONE * closestWrapCount;
            pts90k = Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts) ? ptsWrapBelow : ptsWrapAbove;
        }
        // The unwrapped value is converted to microseconds, e.g. 90000 ticks is 1000000 µs;
        // adjustSampleTimestamp then keeps it as the reference, so wraps accumulate.
        return adjustSampleTimestamp(pts90k * 1000000 / 90000);
    }
}
