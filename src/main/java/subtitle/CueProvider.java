/*
 * Event times are read by index, from 0 to getEventTimeCount() - 1, and getNextEventTimeIndex
 * finds an index from a time.
 */
package subtitle;

import java.util.List;

/**
 * A subtitle: its event times and the cues showing at a time.
 */
public interface CueProvider {
    List getCues(long timeUs);

    long getEventTime(int index);

    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();
}
