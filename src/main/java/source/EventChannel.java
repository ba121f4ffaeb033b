/*
 * Value key for a media period. equals and hashCode cover all three fields, so two instances for
 * the same period and ad slot are interchangeable as map keys.
 */
package source;

import java.util.Objects;

/** Identifies a media period (media3 MediaPeriodId): its uid, and for an ad its ad group and index. */
public class EventChannel {
    public final Object periodUid;
    /** -1 when the period is not an ad. */
    public final int adGroupIndex;
    public final int adIndexInAdGroup;

    public EventChannel(Object periodUid, int adGroupIndex, int adIndexInAdGroup) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    /**
     * For example, (uid, -1, -1) is not an ad, while (uid, 0, 2) is the third ad of the first
     * group.
     */
    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventChannel)) {
            return false;
        }
        EventChannel other = (EventChannel) o;
        // periodUid must be non-null, because it is compared through its own equals.
        return periodUid.equals(other.periodUid) && adGroupIndex == other.adGroupIndex
                && adIndexInAdGroup == other.adIndexInAdGroup;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup);
    }
}
