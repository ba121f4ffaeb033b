/*
 * Presents several item timelines as one concatenated timeline. Window indexes are offset by the
 * window counts of earlier items, and period uids are wrapped as pairs of item uid and inner uid.
 * Each lookup maps a global index or pair back to its item, delegates to that item's timeline,
 * then translates the result back.
 */
package player;

import android.util.Pair;

import media.Period;
import media.Timeline;
import media.TimelineWindow;

/**
 * The playlist's timelines one after another (media3 PlaylistTimeline). A period's uid is the pair of its item's uid
 * and its uid in the item's timeline; each window of an item is taken as one period.
 */
public class PlaylistTimeline extends Timeline {
    public final Timeline[] timelines;
    public final Object[] uids;
    /** The first window index of each item. */
    private final int[] firstWindows;
    private final int windowCount;

    public PlaylistTimeline(Timeline[] timelines, Object[] uids) {
        this.timelines = timelines;
        this.uids = uids;
        firstWindows = new int[timelines.length];
        int count = 0;
        for (int i = 0; i < timelines.length; i++) {
            // Prefix sums of window counts: items with 2, 3 and 1 windows give firstWindows {0, 2,
            // 5} and windowCount 6.
            firstWindows[i] = count;
            count += timelines[i].windowCount();
        }
        windowCount = count;
    }

    @Override
    public int windowCount() {
        return windowCount;
    }

    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        int item = itemOfWindow(windowIndex);
        timelines[item].getWindow(windowIndex - firstWindows[item], window, defaultPositionProjectionUs);
        // Wraps the inner uid so that indexOfPeriod and getPeriod can find the item again through
        // uid.first.
        window.periodUid = Pair.create(uids[item], window.periodUid);
        return window;
    }

    @Override
    public int indexOfPeriod(Object uid) {
        int item = itemOfUid(uid);
        if (item == -1) {
            return -1;
        }
        int index = timelines[item].indexOfPeriod(((Pair<?, ?>) uid).second);
        // Turns the item-local index into a global one: local 1 in item 1 with {0, 2, 5} gives 3.
        return index == -1 ? -1 : firstWindows[item] + index;
    }

    @Override
    public Period getPeriod(Object uid, Period period) {
        int item = itemOfUid(uid);
        timelines[item].getPeriod(((Pair<?, ?>) uid).second, period);
        // Shifts the window index into the combined timeline, and stores the pair uid rather than
        // the inner one.
        period.windowIndex += firstWindows[item];
        period.uid = uid;
        return period;
    }

    private int itemOfWindow(int windowIndex) {
        int item = timelines.length - 1;
        // Scans down from the last item. With {0, 2, 5}, window 4 passes item 2 because 5 > 4 and
        // stops at item 1 because 2 <= 4.
        while (item > 0 && firstWindows[item] > windowIndex) {
            item--;
        }
        return item;
    }

    private int itemOfUid(Object uid) {
        // A uid that is not a Pair, or whose first element matches no item, gives -1.
        if (uid instanceof Pair) {
            for (int i = 0; i < uids.length; i++) {
                if (uids[i].equals(((Pair<?, ?>) uid).first)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
