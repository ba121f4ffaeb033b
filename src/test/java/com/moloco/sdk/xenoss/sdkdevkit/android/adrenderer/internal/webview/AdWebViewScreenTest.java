/*
 * Composes each of the two ad screens in turn, the plain WebView screen on the first pass and the
 * MRAID screen on the second, inside a fresh Robolectric ComponentActivity, then presses back.
 * Both screens receive the same close callback, which increments a counter shared by both passes.
 * The test checks that each back press calls that callback once and that the activity is not left
 * finishing.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidAdModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdModel;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewScreenTest {
    @Test
    public void theBackButtonClosesTheWebViewAndMraidScreens() {
        // A one-element array lets the lambdas increment a count that survives both passes, so it
        // is 1 after the WebView screen and 2 after the MRAID screen.
        int[] closed = {0};
        for (int screen = 0; screen < 2; screen++) {
            // Each pass builds its own activity, so the back press reaches only the screen
            // composed in that pass.
            ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
            WebView webView = new WebView(activity);
            boolean mraid = screen == 1;
            // viewId 0: closing is allowed at once.
            ComponentActivityKt.setContent(activity, null, (composer, changed) -> {
                if (mraid) {
                    AdWebViewScreenKtKt.MraidAdScreen(activity, new VastAdModel(), new MraidAdModel(), 0, (a, b) -> Unit.INSTANCE,
                            () -> { closed[0]++; return Unit.INSTANCE; }, new ComposeWebViewRenderer(), null, null, null,
                            () -> Unit.INSTANCE, composer, 0, 0);
                } else {
                    AdWebViewScreenKtKt.WebViewAdScreen(activity, webView, 0, (a, b) -> Unit.INSTANCE,
                            () -> { closed[0]++; return Unit.INSTANCE; }, new ComposeWebViewRenderer(), null,
                            () -> Unit.INSTANCE, composer, 0);
                }
                return Unit.INSTANCE;
            });
            // Draining the main looper lets the composition run before back is pressed.
            shadowOf(Looper.getMainLooper()).idle();

            activity.getOnBackPressedDispatcher().onBackPressed();
            assertEquals(screen + 1, closed[0]);
            // Pressing back on a plain ComponentActivity would finish it, so a non-finishing
            // activity shows the screen consumed the press.
            assertFalse(activity.isFinishing());
        }
    }
}
