/*
 * Immutable value for one event of a splice schedule command, built either from fields parsed by
 * SpliceInfoDecoder or read back from a Parcel.
 */
package app.scte35;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpliceEvent {
    public final long eventId;
    public final boolean cancelIndicator;
    public final boolean outOfNetworkIndicator;
    public final boolean programSpliceFlag;
    public final List components;
    public final long utcSpliceTime;
    public final boolean autoReturnFlag;
    public final long breakDurationUs;
    public final int uniqueProgramId;
    public final int availNum;
    public final int availsExpected;

    public SpliceEvent(long eventId, boolean cancelIndicator, boolean outOfNetworkIndicator, boolean programSpliceFlag, ArrayList components, long utcSpliceTime, boolean autoReturnFlag, long breakDurationUs, int uniqueProgramId, int availNum, int availsExpected) {
        this.eventId = eventId;
        this.cancelIndicator = cancelIndicator;
        this.outOfNetworkIndicator = outOfNetworkIndicator;
        this.programSpliceFlag = programSpliceFlag;
        // The list is wrapped, not copied, so later changes to the passed list show through this
        // field.
        this.components = Collections.unmodifiableList(components);
        this.utcSpliceTime = utcSpliceTime;
        this.autoReturnFlag = autoReturnFlag;
        this.breakDurationUs = breakDurationUs;
        this.uniqueProgramId = uniqueProgramId;
        this.availNum = availNum;
        this.availsExpected = availsExpected;
    }

    /**
     * Reads fields in one fixed order, which any writer must match: the id, three flag bytes, a
     * component count and that many int/long pairs, then the splice time, the auto-return byte,
     * the duration and three ints. A flag byte counts as true only when it equals 1.
     */
    public SpliceEvent(Parcel parcel) {
        this.eventId = parcel.readLong();
        this.cancelIndicator = parcel.readByte() == 1;
        this.outOfNetworkIndicator = parcel.readByte() == 1;
        this.programSpliceFlag = parcel.readByte() == 1;
        int count = parcel.readInt();
        ArrayList componentList = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            componentList.add(new SpliceComponent(parcel.readInt(), parcel.readLong()));
        }
        this.components = Collections.unmodifiableList(componentList);
        this.utcSpliceTime = parcel.readLong();
        this.autoReturnFlag = parcel.readByte() == 1;
        this.breakDurationUs = parcel.readLong();
        this.uniqueProgramId = parcel.readInt();
        this.availNum = parcel.readInt();
        this.availsExpected = parcel.readInt();
    }
}
