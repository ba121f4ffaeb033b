/*
 * Fixed seek info: getDurationUs returns the value given at construction without any check, so a
 * negative duration is kept too, and isSeekable always answers false.
 */
package extractor;

/** Seek info of a stream that cannot be sought: only its duration is known (SeekMap.Unseekable). */
public final class SinglePeriodTimeline implements SeekInfo {
    public final long durationUs;

    public SinglePeriodTimeline(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}
