/*
 * Builds a combined timeline from the playlist items. It takes each item's timeline and uid at the
 * same index and passes the two parallel arrays to the base class, so entry i of both arrays
 * describes the same item.
 */
package app.dispatch;

import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.List;

import media.Timeline;
import player.MediaSourceHolder;

/**
 * The timeline of the playlist items, one after another, in playlist order; the shuffle order is not applied to it.
 */
public final class PlaylistTimeline extends player.PlaylistTimeline {
    public PlaylistTimeline(List<MediaSourceHolder> items, ShuffleOrder shuffleOrder) {
        // Both arrays come from the same list, so their lengths match, and an empty playlist gives
        // two empty arrays.
        super(timelines(items), uids(items));
    }

    private static Timeline[] timelines(List<MediaSourceHolder> items) {
        Timeline[] timelines = new Timeline[items.size()];
        for (int i = 0; i < timelines.length; i++) {
            timelines[i] = items.get(i).timeline;
        }
        return timelines;
    }

    private static Object[] uids(List<MediaSourceHolder> items) {
        Object[] uids = new Object[items.size()];
        for (int i = 0; i < uids.length; i++) {
            uids[i] = items.get(i).uid;
        }
        return uids;
    }
}
