/*
 * Subclasses supply windows and periods through the abstract methods, and navigation and position
 * mapping are built on them. periodPosition fills the caller's window and period objects as
 * scratch space.
 */
package media;

import android.util.Pair;

import androidx.media3.common.C;

/**
 * Windows of media and the periods they are made of (media3 Timeline). Repeat modes: 0 off, 1 one, 2 all. The base
 * order ignores shuffle; a subclass with a shuffle order overrides the window navigation.
 */
public abstract class Timeline {
    public abstract int windowCount();

    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

    /**
     * The index of the period with this uid, or -1.
     */
    public abstract int indexOfPeriod(Object uid);

    public abstract Period getPeriod(Object uid, Period period);

    public boolean isEmpty() {
        return windowCount() == 0;
    }

    public int nextWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        // Repeat one stays on the current window in both directions.
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == windowCount() - 1) {
            // At the last window, repeat off gives -1 and repeat all wraps around: with 3 windows,
            // index 2 gives -1 or 0.
            return repeatMode == 0 ? -1 : 0;
        }
        return windowIndex + 1;
    }

    public int previousWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == 0) {
            // The mirror case: with 3 windows, index 0 gives -1 when repeat is off and 2 with
            // repeat all.
            return repeatMode == 0 ? -1 : windowCount() - 1;
        }
        return windowIndex - 1;
    }

    /**
     * The period uid and period position (µs) of a window position; an unset position means the window's default one.
     * The position is kept inside the period.
     */
    public Pair<Object, Long> periodPosition(TimelineWindow window, Period period, int windowIndex, long windowPositionUs) {
        getWindow(windowIndex, window, 0L);
        if (windowPositionUs == C.TIME_UNSET) {
            windowPositionUs = window.defaultPositionUs;
        }
        getPeriod(window.periodUid, period);
        long periodPositionUs = windowPositionUs - period.positionInWindowUs;
        if (period.durationUs != C.TIME_UNSET) {
            // Example: a default position of 5,000,000, a period start of 1,000,000 and a duration
            // of 3,000,000 give 4,000,000, which is cut to 2,999,999; a position before the
            // period's start becomes 0.
            periodPositionUs = Math.min(periodPositionUs, period.durationUs - 1);
        }
        return Pair.create(window.periodUid, Math.max(0L, periodPositionUs));
    }
}
