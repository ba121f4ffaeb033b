/*
 * Serves captions with a single event time: before that time no cues are shown, and from it onward
 * the held cue list is returned.
 */
package media.seek;

import app.collect.CaptionList;
import collection.CueEntry;
import app.collect.CueList;

import androidx.media3.common.util.Assertions;

import java.util.List;

import subtitle.CueProvider;

public final class SingleEventTimeMap implements CueProvider {

    public final long eventTime;
    public final CueList cues;

    public SingleEventTimeMap(long eventTime, CueList cues) {
        this.eventTime = eventTime;
        this.cues = cues;
    }

    @Override // subtitle.CueProvider
    public List getCues(long timeUs) {
        // Inclusive boundary: with eventTime 1000, time 999 gets the empty list and time 1000 gets
        // the cues.
        if (timeUs >= this.eventTime) {
            return this.cues;
        }
        // Reading this field makes sure CaptionList is initialized.
        CueEntry defaultEntry = CaptionList.DEFAULT_ENTRY;
        return CueList.EMPTY;
    }

    @Override // subtitle.CueProvider
    public long getEventTime(int index) {
        // Only index 0 exists; any other index throws IllegalArgumentException.
        Assertions.checkArgument(index == 0);
        return this.eventTime;
    }

    @Override // subtitle.CueProvider
    public int getNextEventTimeIndex(long timeUs) {
        // Gives 0 while the event is still ahead and -1 once timeUs has reached it, e.g. eventTime
        // 1000 with timeUs 1000 gives -1.
        return this.eventTime > timeUs ? 0 : -1;
    }

    @Override // subtitle.CueProvider
    public int getEventTimeCount() {
        return 1;
    }
}
