/*
 * Removes a pre-draw observer from the view's current ViewTreeObserver so it stops being called
 * before draws.
 */
package app.views;

import android.view.View;

import app.observing.ViewObserver;

/** View helpers of the viewability tracker. */
public final class ViewUtils {
    public static void detachObserver(View view, ViewObserver observer) {
        view.getViewTreeObserver().removeOnPreDrawListener(observer);
    }
}
