/*
 * Records which player periods are queued and which is head, reading and playing, and remembers
 * for each tracked id the timeline it was last seen in. The two find methods resolve the player's
 * current period to a tracked id through match. refresh and refreshSnapshot rebuild snapshots
 * through update and keep from the ids set at that moment, so ids set afterwards get no entry
 * until the next refresh.
 */
package app.queue;

import app.collect.CaptionList;
import app.dispatch.RequestContext;
import app.exec.ExecutionContext;
import app.media.player.MediaPeriodId;
import app.media.player.PeriodIdBase;
import app.media.source.AdResponse2;
import app.product.ProductConfig;
import app.product.ProductRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

/**
 * Tracks the player's period queue for analytics (MediaPeriodQueueTracker), for the ExoPlayer2 and the media3
 * copy: queue, its head, the selected (reading) period, the current (playing) period, and the timeline each of
 * them was last seen in.
 */
public final class RequestSession {
    /**
     * Starts as an empty list; update and match treat it as a List of PeriodIdBase, so anything
     * stored here must be one.
     */
    public Object queue = CaptionList.copyOf(Collections.emptyList());
    public Object head;
    public Object selected;
    public Object current;
    /** The scratch period (ExecutionContext or ProductConfig). */
    public Object context;
    /**
     * Maps each tracked period id to the timeline object it was last seen in; update replaces its
     * whole content.
     */
    public final HashMap<Object, Object> snapshots = new HashMap<>();

    public RequestSession(Object context) {
        this.context = context;
    }

    public static Object findCurrent(RequestContext player, CaptionList queue, AdResponse2 head, ExecutionContext period) {
        com.google.android.exoplayer2.Timeline timeline = player.getSnapshot();
        // An empty timeline yields no uid and so no match. Otherwise getPeriod, with setIds true,
        // fills the uid into the scratch period and overwrites what the previous call left there.
        Object uid = timeline.isEmpty() ? null : timeline.getPeriod(player.getCurrentPeriodIndex(), period.period, true).uid;
        return match(queue, head, uid);
    }

    public static Object findCurrentPeriod(ProductRequest player, CaptionList queue, MediaPeriodId head, ProductConfig period) {
        androidx.media3.common.Timeline timeline = player.getSnapshot();
        Object uid = timeline.isEmpty() ? null : timeline.getPeriod(player.getCurrentPeriodIndex(), period.period, true).uid;
        return match(queue, head, uid);
    }

    /** The queued period of the player's current period; an empty queue falls back to its head. */
    private static Object match(List queue, PeriodIdBase head, Object uid) {
        if (uid == null) {
            return null;
        }
        // The first queued id whose period uid matches wins: with A and B both for uid u, A is
        // returned. Every element must be a PeriodIdBase, or the cast throws.
        for (Object id : queue) {
            if (uid.equals(((PeriodIdBase) id).periodUid)) {
                return id;
            }
        }
        // The head counts only when the queue is empty. With an empty queue and head uid u1, a
        // player uid of u1 gives the head and u2 gives null.
        return queue.isEmpty() && head != null && uid.equals(head.periodUid) ? head : null;
    }

    /** ExoPlayer2: keeps the timeline for every tracked period it holds. */
    public void refresh(com.google.android.exoplayer2.Timeline timeline) {
        // getIndexOfPeriod returns C.INDEX_UNSET (-1) for a uid the timeline does not contain.
        update(timeline, uid -> timeline.getIndexOfPeriod(uid) != -1);
    }

    /** media3: keeps the timeline for every tracked period it holds. */
    public void refreshSnapshot(androidx.media3.common.Timeline timeline) {
        update(timeline, uid -> timeline.getIndexOfPeriod(uid) != -1);
    }

    private void update(Object timeline, Predicate<Object> holds) {
        // A fresh map is filled while the old snapshots are still readable. Clearing first would
        // lose the fallback timelines; ids no longer tracked drop out.
        HashMap<Object, Object> kept = new HashMap<>();
        for (Object id : (List) queue) {
            keep(kept, id, timeline, holds);
        }
        keep(kept, head, timeline, holds);
        keep(kept, selected, timeline, holds);
        keep(kept, current, timeline, holds);
        snapshots.clear();
        snapshots.putAll(kept);
    }

    private void keep(HashMap<Object, Object> kept, Object id, Object timeline, Predicate<Object> holds) {
        if (id == null) {
            return;
        }
        // A period the new timeline lacks keeps the timeline it was last seen in.
        if (holds.test(((PeriodIdBase) id).periodUid)) {
            kept.put(id, timeline);
        } else if (snapshots.containsKey(id)) {
            // An id that is missing from the new timeline and was never seen before gets no entry
            // at all.
            kept.put(id, snapshots.get(id));
        }
    }
}
