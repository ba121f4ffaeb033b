/*
 * Checks that MraidViewportTracker publishes a new position value into its StateFlow on each
 * layout of the web view it watches, and stops after destroy. It also checks that pixel rects are
 * converted to dp for the screen density. relayout() drives one layout pass and then reads the
 * flow.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.I_2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MraidViewportTrackerTest {
    // A layout pass of the web view. Its frame is set by the web engine, absent here, so its screen rect stays empty.
    private static Object relayout(WebView web, StateFlow<?> position) {
        web.requestLayout();
        // Idling the main looper runs the layout pass the request scheduled, along with any work
        // posted for it, before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        return position.getValue();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void eachLayoutPublishesTheViewportUntilDestroyedInDp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(activity);
        activity.setContentView(web);
        MraidViewportTracker tracker = new MraidViewportTracker(web, activity, EmptyCoroutineContext.INSTANCE);
        StateFlow<?> position = (StateFlow<?>) tracker.position;
        Object initial = position.getValue();

        Object laidOut = relayout(web, position);
        assertNotSame(initial, laidOut);
        // The published value's helper gives the rect in dp: 2 px to the dp at xhdpi, rounded.
        Rect dp = new Rect();
        ((MraidViewportTracker) ((I_2) laidOut).helper).convertToDp(new Rect(20, 41, 220, 140), dp);
        // At xhdpi 2 px make one dp, so 41 / 2 = 20.5 rounds up to 21 and the other edges halve
        // exactly.
        assertEquals(new Rect(10, 21, 110, 70), dp);

        tracker.destroy();
        // After destroy a layout pass publishes nothing, so the flow still holds the same
        // instance.
        assertSame(laidOut, relayout(web, position));
    }
}
