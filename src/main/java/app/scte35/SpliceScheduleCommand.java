/*
 * Holds the events of one splice_schedule and writes them to a Parcel: first a count, then each
 * event's fields with a nested count and its components. Nothing is checked on the way.
 */
package app.scte35;

import android.os.Parcel;

import androidx.media3.extractor.metadata.scte35.SpliceCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SCTE-35 splice_schedule (command type 4): the scheduled events.
 */
public final class SpliceScheduleCommand extends SpliceCommand {
    public final List<SpliceEvent> events;

    public SpliceScheduleCommand(ArrayList<SpliceEvent> events) {
        // A read-only view of the caller's list, not a copy; a null list throws
        // NullPointerException.
        this.events = Collections.unmodifiableList(events);
    }

    /**
     * Each event is written in the order SpliceEvent's Parcel constructor reads it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(events.size());
        for (SpliceEvent event : events) {
            dest.writeLong(event.eventId);
            dest.writeByte((byte) (event.cancelIndicator ? 1 : 0));
            dest.writeByte((byte) (event.outOfNetworkIndicator ? 1 : 0));
            dest.writeByte((byte) (event.programSpliceFlag ? 1 : 0));
            // The component count precedes the components so the reader knows how many pairs of
            // tag and UTC time follow.
            dest.writeInt(event.components.size());
            for (Object item : event.components) {
                // Components are held as plain objects; any that is not a SpliceComponent throws
                // ClassCastException here.
                SpliceComponent component = (SpliceComponent) item;
                dest.writeInt(component.componentTag);
                dest.writeLong(component.utcSpliceTime);
            }
            dest.writeLong(event.utcSpliceTime);
            dest.writeByte((byte) (event.autoReturnFlag ? 1 : 0));
            dest.writeLong(event.breakDurationUs);
            dest.writeInt(event.uniqueProgramId);
            dest.writeInt(event.availNum);
            dest.writeInt(event.availsExpected);
        }
    }
}
