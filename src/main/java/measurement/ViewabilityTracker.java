/*
 * Holds a view and a viewable flag that check() recomputes.
 */
package measurement;

import android.graphics.Rect;
import android.view.View;

/** Whether the tracked view was on screen at the last check. */
public class ViewabilityTracker {
    public View view;
    public boolean viewable;

    void check() {
        View v = view;
        // A null, hidden or fully clipped view gives false.
        viewable = v != null && v.isShown() && v.getGlobalVisibleRect(new Rect());
    }
}
