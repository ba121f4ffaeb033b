package media;

/**
 * One window of a Timeline (media3 Timeline.Window), filled in by Timeline.getWindow. periodUid is the uid of the
 * window's first period. Times are in microseconds, -9223372036854775807 when unknown.
 */
public class TimelineWindow {
    public Object periodUid;
    public long defaultPositionUs;
    public long durationUs = -9223372036854775807L;
    public boolean dynamic;
    public boolean live;
    public boolean isSeekable;

    public boolean seekable() {
        return isSeekable;
    }
}
