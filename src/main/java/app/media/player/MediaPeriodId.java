/*
 * Identifies a media period by a uid plus ad group, ad index, window sequence number and next ad
 * group index, all held by PeriodIdBase.
 */
package app.media.player;

public final class MediaPeriodId extends PeriodIdBase {
    public MediaPeriodId(Object periodUid) {
        super(periodUid, -1L);
    }

    public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
        super(periodUid, windowSequenceNumber);
    }

    public MediaPeriodId(Object periodUid, long windowSequenceNumber, int nextAdGroupIndex) {
        // Passes -1 for both the ad group and the ad index.
        super(periodUid, -1, -1, windowSequenceNumber, nextAdGroupIndex);
    }

    public final MediaPeriodId copyWithPeriodUid(Object newPeriodUid) {
        // Always returns a new instance: with an equal uid it wraps this id unchanged, otherwise
        // it copies every field except the uid.
        return new MediaPeriodId(this.periodUid.equals(newPeriodUid) ? this : new PeriodIdBase(newPeriodUid, this.adGroupIndex, this.adIndexInAdGroup, this.windowSequenceNumber, this.nextAdGroupIndex));
    }

    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber, int nextAdGroupIndex) {
        super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, nextAdGroupIndex);
    }

    public MediaPeriodId(PeriodIdBase periodIdBase) {
        super(periodIdBase);
    }
}
