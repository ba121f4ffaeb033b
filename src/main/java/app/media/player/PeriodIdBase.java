/*
 * Value identity for a media period: the uid, the ad position, the window sequence number and the
 * next ad group together define equality and the hash code. Two ids match only when all five
 * agree. The two-argument constructor makes a content id with every ad index at -1, and the copy
 * constructor duplicates every field.
 */
package app.media.player;

import java.util.Objects;

/**
 * Identifies a media period: its uid, the ad it plays (group and index, -1 when none), the window sequence number and
 * the index of the next ad group (-1 when none).
 */
public class PeriodIdBase {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final long windowSequenceNumber;
    public final int nextAdGroupIndex;

    public PeriodIdBase(Object periodUid, long windowSequenceNumber) {
        this(periodUid, -1, -1, windowSequenceNumber, -1);
    }

    public PeriodIdBase(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber, int nextAdGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.windowSequenceNumber = windowSequenceNumber;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    public PeriodIdBase(PeriodIdBase other) {
        this(other.periodUid, other.adGroupIndex, other.adIndexInAdGroup, other.windowSequenceNumber, other.nextAdGroupIndex);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeriodIdBase)) {
            return false;
        }
        PeriodIdBase other = (PeriodIdBase) obj;
        // periodUid is compared with equals, so distinct but equal uid objects still match. Ids
        // that differ only in windowSequenceNumber, such as 3 and 4, are unequal.
        return periodUid.equals(other.periodUid) && adGroupIndex == other.adGroupIndex
                && adIndexInAdGroup == other.adIndexInAdGroup && windowSequenceNumber == other.windowSequenceNumber
                && nextAdGroupIndex == other.nextAdGroupIndex;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal ids always get equal hashes.
        return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, nextAdGroupIndex);
    }
}
