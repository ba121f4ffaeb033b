/*
 * Holds the auto-scroll state for a ListView: three flags, the target view (the same list), and a
 * Scroller whose ramp value scales the scrolling over time.
 */
package scroll;

import android.view.View;
import android.widget.ListView;

/**
 * The auto-scroll state of a list (AutoScrollHelper / ListViewAutoScrollHelper): TaskRunnable case 10 reads it to
 * scroll the list a step per animation frame.
 */
public final class SmoothScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final Scroller scroller = new Scroller();
    public final View targetView;
    public final ListView listView;

    public SmoothScroller(ListView listView) {
        this.targetView = listView;
        this.listView = listView;
    }

    /** Scrolling goes on while there is a velocity and the list can still move that way. */
    public boolean shouldAnimate() {
        // The direction follows the sign of the velocity, so a positive velocity asks
        // canScrollList(1), which is downward. A zero velocity stops at once without asking the
        // list.
        return scroller.velocity != 0f && listView.canScrollList(scroller.velocity > 0f ? 1 : -1);
    }

    /** Ramps the scroll speed up after start and down after stop (AutoScrollHelper.ClampedScroller). */
    public static final class Scroller {
        public long startTime = Long.MIN_VALUE;
        /**
         * A negative stopTime means no stop has happened yet, so getValueAt stays on the ramp-up
         * branch.
         */
        public long stopTime = -1L;
        public long deltaTime;
        public float stopValue;
        public int rampUpDuration = 500;
        public int rampDownDuration = 500;
        public float velocity;

        /**
         * The ramp-up climbs from 0 to 0.5 over rampUpDuration: 250 ms after the start with 500 ms
         * gives 0.5 * 0.5 = 0.25. After the stop, with stopValue 0.25, 250 ms later gives 0.75 +
         * 0.25 * 0.5 = 0.875.
         */
        public float getValueAt(long time) {
            if (time < startTime) {
                return 0f;
            }
            if (stopTime < 0L || time < stopTime) {
                return 0.5f * clamp((time - startTime) / (float) rampUpDuration);
            }
            return 1f - stopValue + stopValue * clamp((time - stopTime) / (float) rampDownDuration);
        }

        /**
         * Keeps the ramp fractions within 0 to 1, so a time past a duration holds the end value.
         */
        private static float clamp(float value) {
            return Math.max(0f, Math.min(1f, value));
        }
    }
}
