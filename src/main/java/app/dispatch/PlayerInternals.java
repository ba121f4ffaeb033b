/*
 * Holds the handler that carries messages to the playback thread, and a static helper for when a
 * timeline change removes the playing period. The helper walks the old timeline forward from the
 * old period's window, in the given repeat and shuffle order. It maps the first period that still
 * exists into the new timeline. The window and period arguments are scratch objects that each
 * lookup fills.
 */
package app.dispatch;

import media.Period;
import media.Timeline;
import media.TimelineWindow;
import util.HandlerWrapper;

/**
 * The playback-thread side of the player (media3 ExoPlayerImplInternal): handler receives its messages (3 seek, 20
 * remove playlist items).
 */
public final class PlayerInternals {
    public final HandlerWrapper handler;

    public PlayerInternals(HandlerWrapper handler) {
        this.handler = handler;
    }

    /**
     * The window of newTimeline to continue in when the old period is gone: the first window after the old period's
     * window in oldTimeline (in the given repeat and shuffle order) whose period newTimeline still has, or -1.
     */
    public static int resolveNextWindow(TimelineWindow window, Period period, int repeatMode, boolean shuffle, Object oldPeriodUid, Timeline oldTimeline, Timeline newTimeline) {
        int windowIndex = oldTimeline.getPeriod(oldPeriodUid, period).windowIndex;
        // The loop is capped at the window count so that a repeat mode that cycles forever still
        // ends. For example, 3 windows with no surviving period give -1 after three steps.
        for (int i = 0; i < oldTimeline.windowCount(); i++) {
            windowIndex = oldTimeline.nextWindowIndex(windowIndex, repeatMode, shuffle);
            if (windowIndex == -1) {
                break;
            }
            Object uid = oldTimeline.getWindow(windowIndex, window, 0L).periodUid;
            if (newTimeline.indexOfPeriod(uid) != -1) {
                return newTimeline.getPeriod(uid, period).windowIndex;
            }
        }
        return -1;
    }
}
