/*
 * Runs one layout reaction chosen by selector; only selector 2 does anything, and the others
 * ignore layout changes. For 2, every layout of the view writes the view's visible rect on screen
 * into the helper's Rect and converts it to dp in a second Rect. It then publishes a new I_2 built
 * from the helper to the tracker's state flow.
 */
package app.animation;

import android.graphics.Rect;
import android.view.View;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.I_2;

import app.webview.MraidViewportTracker;
import kotlinx.coroutines.flow.MutableStateFlow;

/** R8-merged layout listeners; the selector picks which. 2: re-measures the MRAID viewport of a tracker's web view. */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int selector;

    public LayoutChangeListener(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (selector) {
            case 2: {
                // The view's on-screen rect is stored in px and dp in the position helper, which is then published.
                MraidViewportTracker tracker = (MraidViewportTracker) target;
                MraidViewportTracker helper = (MraidViewportTracker) tracker.positionHelper;
                Rect rect = (Rect) helper.visible;
                // Writes into the helper's own Rect in place, so each layout overwrites the
                // previous values instead of allocating a new Rect.
                v.getGlobalVisibleRect(rect);
                helper.convertToDp(rect, (Rect) helper.positionHelper);
                ((MutableStateFlow<Object>) tracker.mutablePosition).setValue(new I_2(helper));
                break;
            }
            default:
                break;
        }
    }
}
