/*
 * Starts the app in debug mode, opens the debug panel, and checks its rows, one row's action, the
 * close button, and the floating log window. The setup pushes gm_debug true before the activity is
 * built, so the debug button shows. It then starts the SDK and the AppLovin manager and clicks the
 * button, letting 100 ms pass so the panel appears. debugOff pushes the flag false afterwards, so
 * later tests do not start in debug mode.
 */
package com.zalnoren.view.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.activity.ActivityDelegate;

import com.applovin.sdk.AppLovinSdk;
import com.zalnoren.app.service.JniService;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.jni.ZalnoRenJniService;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.zentafen.livetilestar.zalnoren.AppActivity;

import debugview.DebugItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {
    private Activity activity;
    private ActivityDelegate delegate;

    @Before
    public void startInDebugMode() {
        // Unity's pushed flag switches debug mode on for the start.
        ZalnoRenJniService.onPushRemoteConfigData("{\"gm_debug\":true}");
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        JniService.initSdk(0);
        ZalnoRenApplovinMaxMgr.Init();
        idle();
        delegate = ServiceLocator.getDelegate();
        View button = activity.findViewById(R.id.debug_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Gives the panel 100 ms of main-looper time to appear after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @After
    public void debugOff() {
        ZalnoRenJniService.onPushRemoteConfigData("{\"gm_debug\":false}");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDebugButtonShowsThePanelsRowsWhichActAndCloseHidesIt() {
        assertTrue(ZalnoRenDebug.IsDebug());
        ZalnoRenDebugView panel = delegate.debugView;
        assertEquals(View.VISIBLE, panel.getVisibility());
        List<String> rows = new ArrayList<>();
        for (DebugItem item : panel.items) {
            // Each row reads as title=value, so the checks compare plain strings.
            rows.add(item.title + "=" + item.value);
        }
        assertEquals("App Version=1.0.0", rows.get(0));
        assertTrue(rows.get(1).startsWith("gaid="));
        // The row for "Pay1" moves with the number of registered adapters: with 4 adapters it sits
        // at row 7.
        assertEquals(ServiceLocator.getInstance().mAdapters.size() + 3, rows.indexOf("Pay1=coins_100"));
        assertEquals("Click Share Image=test", rows.get(rows.size() - 1));
        int inspector = AppLovinSdk.mediationDebuggerShows;
        // Clicking the row at position 2 opens the AppLovin mediation debugger once, which shows
        // in the counter.
        panel.listView.performItemClick(null, 2, 2);
        assertEquals(inspector + 1, AppLovinSdk.mediationDebuggerShows);
        // Closing hides both the panel and the container that holds it.
        panel.closeButton.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, delegate.debugContainer.getVisibility());
    }

    @Test
    public void theLogWindowShowsLogToastLinesAndADragMovesIt() {
        ZalnoRenDraggableLogView log = (ZalnoRenDraggableLogView) activity.findViewById(R.id.log_view);
        ZalnoRenDebug.LogToast("love_ad", "shown ", "banner");
        idle();
        // LogToast joins the tag, "=", and its parts with no separator, and ends each entry with a
        // blank line.
        assertEquals("love_ad=shown banner\n\n", log.logText.getText().toString());
        // A finger pressed at (10, 10) and moved by (30, 20) twice, as the window delivers it.
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10, 10}, {MotionEvent.ACTION_MOVE, 40, 30}, {MotionEvent.ACTION_MOVE, 70, 50}};
        for (int[] move : moves) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], move[1], move[2], 0));
        }
        // The window started at (0, 0) and follows the finger's total offset: 30 + 30 = 60 across
        // and 20 + 20 = 40 down.
        assertEquals(60, log.getLeft());
        assertEquals(40, log.getTop());
    }
}
