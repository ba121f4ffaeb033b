/*
 * Tests two parts of vast.core. ConfigLoadThread parses VAST text into a VastAdRequest on its own
 * thread and reports failures through an EventBridge to a VastLoadCallback. ScreenObserver turns
 * screen on and off broadcasts into a static flag and a check on every registered ScreenListener.
 * heard collects callbacks in the order they arrive, so a single list checks both which failures
 * are reported and their order.
 */
package vast.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.bridge.EventBridge;
import callback.VastLoadCallback;
import screen.ScreenListener;
import sdk.AdError;
import vastmodel.LoadMode;

@RunWith(RobolectricTestRunner.class)
public class VastRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private final EventBridge listener = new EventBridge(new VastLoadCallback() {
        @Override
        public void onSkipped() {
            heard.add("skipped");
        }

        @Override
        public void onFailed(AdError error) {
            heard.add("failed " + error.code);
        }
    });

    // Loads on its own thread as the SDK does, then runs what it posted to the main thread.
    private VastAdRequest load(VastAdRequest request, String source) throws InterruptedException {
        ConfigLoadThread thread = new ConfigLoadThread(request, app, source, listener);
        thread.start();
        // The thread is joined before idling, so whatever it posted to the main looper is already
        // queued.
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    @Test
    public void aRequestLoadsAVastDocumentAndReportsWhatFails() throws Exception {
        // A VAST document with one inline ad completes with an ad and no callback at all.
        VastAdRequest loaded = load(new VastAdRequest(LoadMode.FullLoad), "<?xml version=\"1.0\"?><VAST version=\"3.0\"><Ad id=\"7\"><InLine/></Ad></VAST>");
        assertTrue(loaded.loadCompleted.get());
        assertNotNull(loaded.vastAd);
        assertTrue(heard.isEmpty());

        // A VAST with no Ad element produces the 'failed 2' seen below.
        load(new VastAdRequest(LoadMode.FullLoad), "<VAST version=\"3.0\"/>");
        // A partial load that fails once its ad is on screen counts as skipped.
        VastAdRequest shown = new VastAdRequest(LoadMode.PartialLoad);
        shown.displayed.set(true);
        load(shown, "not xml");
        assertEquals(List.of("failed 2", "skipped"), heard);
    }

    @Test
    public void screenBroadcastsSetTheStateAndReachEveryVastView() {
        int[] checks = {0};
        ScreenListener view = new ScreenListener(() -> checks[0]++);
        ScreenObserver.register(app);
        // Keyed by the test instance and removed at the end, so the static map holds nothing for
        // later tests.
        ScreenObserver.listeners.put(this, view);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ScreenObserver.screenOn);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenObserver.screenOn);
        // Each broadcast checked the listener once: 2 for off and then on.
        assertEquals(2, checks[0]);
        ScreenObserver.listeners.remove(this);
    }
}
