/*
 * A mutable holder that callers pass in to be overwritten; durationUs starts unknown, and
 * seekable() only reports the isSeekable field.
 */
package media;

import androidx.media3.common.C;

/**
 * One window of a Timeline (media3 Timeline.Window), filled in by Timeline.getWindow. periodUid is the uid of the
 * window's first period. Times are in microseconds, C.TIME_UNSET when unknown.
 */
public class TimelineWindow {
    public Object periodUid;
    public long defaultPositionUs;
    public long durationUs = C.TIME_UNSET;
    public boolean dynamic;
    public boolean live;
    public boolean isSeekable;

    public boolean seekable() {
        return isSeekable;
    }
}
