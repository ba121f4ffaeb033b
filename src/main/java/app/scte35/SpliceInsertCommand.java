/*
 * Holds one decoded splice_insert as immutable fields and writes them to a Parcel. The constructor
 * only assigns, except that it wraps the component list read-only. writeToParcel writes the
 * scalars, then a count followed by each component, then the break fields, so any reader must take
 * them back in exactly that order and width.
 */
package app.scte35;

import android.os.Parcel;

import androidx.media3.extractor.metadata.scte35.SpliceCommand;

import java.util.Collections;
import java.util.List;

/**
 * SCTE-35 splice_insert (command type 5). media3's class of this name can't be built from outside its decoder.
 */
public final class SpliceInsertCommand extends SpliceCommand {
    public final long spliceEventId;
    public final boolean spliceEventCancelIndicator;
    public final boolean outOfNetworkIndicator;
    public final boolean programSpliceFlag;
    public final boolean spliceImmediateFlag;
    public final long programSplicePts;
    public final long programSplicePlaybackPositionUs;
    public final List<SpliceInsertComponent> componentSpliceList;
    public final boolean autoReturn;
    public final long breakDurationUs;
    public final int uniqueProgramId;
    public final int availNum;
    public final int availsExpected;

    public SpliceInsertCommand(long spliceEventId, boolean spliceEventCancelIndicator, boolean outOfNetworkIndicator, boolean programSpliceFlag, boolean spliceImmediateFlag, long programSplicePts, long programSplicePlaybackPositionUs, List<SpliceInsertComponent> componentSpliceList, boolean autoReturn, long breakDurationUs, int uniqueProgramId, int availNum, int availsExpected) {
        this.spliceEventId = spliceEventId;
        this.spliceEventCancelIndicator = spliceEventCancelIndicator;
        this.outOfNetworkIndicator = outOfNetworkIndicator;
        this.programSpliceFlag = programSpliceFlag;
        this.spliceImmediateFlag = spliceImmediateFlag;
        this.programSplicePts = programSplicePts;
        this.programSplicePlaybackPositionUs = programSplicePlaybackPositionUs;
        // unmodifiableList gives a read-only view, not a copy: later changes to the caller's list
        // show through, and a null list throws NullPointerException.
        this.componentSpliceList = Collections.unmodifiableList(componentSpliceList);
        this.autoReturn = autoReturn;
        this.breakDurationUs = breakDurationUs;
        this.uniqueProgramId = uniqueProgramId;
        this.availNum = availNum;
        this.availsExpected = availsExpected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(spliceEventId);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (spliceEventCancelIndicator ? 1 : 0));
        dest.writeByte((byte) (outOfNetworkIndicator ? 1 : 0));
        dest.writeByte((byte) (programSpliceFlag ? 1 : 0));
        dest.writeByte((byte) (spliceImmediateFlag ? 1 : 0));
        dest.writeLong(programSplicePts);
        dest.writeLong(programSplicePlaybackPositionUs);
        // The count comes first so a reader knows how many component triples follow; an empty list
        // writes just 0.
        dest.writeInt(componentSpliceList.size());
        for (SpliceInsertComponent component : componentSpliceList) {
            // Each component is written as its tag, then its PTS, then its playback position.
            dest.writeInt(component.componentTag);
            dest.writeLong(component.componentSplicePts);
            dest.writeLong(component.componentSplicePlaybackPositionUs);
        }
        dest.writeByte((byte) (autoReturn ? 1 : 0));
        // breakDurationUs is written whatever autoReturn holds.
        dest.writeLong(breakDurationUs);
        dest.writeInt(uniqueProgramId);
        dest.writeInt(availNum);
        dest.writeInt(availsExpected);
    }
}
