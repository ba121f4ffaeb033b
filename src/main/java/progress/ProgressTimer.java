/*
 * Holds the state of a countdown: elapsed can change, while the duration, the display view and the
 * wrapped MRAID view are fixed at construction.
 */
package progress;

import android.view.View;

/** The MRAID countdown: elapsed and total time in ms, the view that shows it, and the MraidView it reports to. */
public final class ProgressTimer {
    public long elapsed;
    public final long duration;
    public final View view;
    public final ViewRef viewRef;

    public ProgressTimer(View view, Object mraidView, long duration) {
        this.view = view;
        // The MRAID view is kept untyped inside a ViewRef.
        this.viewRef = new ViewRef(mraidView);
        this.duration = duration;
    }

    public static final class ViewRef {
        public final Object view;

        public ViewRef(Object view) {
            this.view = view;
        }
    }
}
