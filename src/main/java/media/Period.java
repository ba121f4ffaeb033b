/*
 * A mutable holder that each getPeriod call overwrites; positionInWindowUs turns window positions
 * into period positions.
 */
package media;

/** One period of a Timeline (media3 Timeline.Period), filled in by Timeline.getPeriod. */
public class Period {
    public Object uid;
    public int windowIndex;
    public long durationUs;
    /** Where the period starts in its window. */
    public long positionInWindowUs;
}
