/*
 * Exercises the in-app update and review flows that the app starts on launch. Play Store calls are
 * answered by an InAppUpdateService registered for the update bind intent. That service records
 * each requested package and offers the flexible and immediate intents the test sets. start() sets
 * UPDATE_MODE in remote config, launches AppActivity, advances and polls the main looper until the
 * store has been asked, and returns the shadow activity. The tests then inspect the started intent
 * sender, feed back activity results and read the stored update preferences. @Before and @After
 * clear the static service and review state so tests stay independent.
 */
package com.zalnoren.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.device.CommonUtils;

import com.android.vending.InAppUpdateService;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalnoren.jni.ZalnoRenJniService;
import com.zentafen.livetilestar.zalnoren.AppActivity;

import constants.AnalyticsKeys;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayCoreJobsTest {
    private static final String PACKAGE = "com.zentafen.livetilestar.zalnoren";

    @Before
    public void registerTheStore() {
        // Binding the update intent to the Play Store package resolves to this service, so the
        // update client can reach it under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", InAppUpdateService.class.getName()), new InAppUpdateService());
        InAppUpdateService.requests.clear();
        // Clearing both update keys means no decline or result from an earlier test is seen.
        CommonUtils.getPreferences().edit().remove(AnalyticsKeys.updateFlowKey).remove(AnalyticsKeys.updateResultKey).commit();
    }

    @After
    public void reset() {
        // Without intents, the service offers no update, which is the default the next test
        // expects.
        InAppUpdateService.flexibleIntent = InAppUpdateService.immediateIntent = null;
        ReviewManager.requestError = null;
        FirebaseRemoteConfig.getInstance().values.remove("UPDATE_MODE");
    }

    /** Starts the app with the remote update mode; returns the activity once the store was asked (3 s after start). */
    private static ShadowActivity start(String updateMode) throws Exception {
        // The mode is set before the activity is built, because the update check runs at startup.
        FirebaseRemoteConfig.getInstance().values.put("UPDATE_MODE", updateMode);
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The store binding answers on real threads, so the test polls for up to 100 × 20 ms until
        // a request is recorded.
        for (int i = 0; i < 100 && InAppUpdateService.requests.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The extra wait and idle let the store's reply reach the main thread and start any flow.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity);
    }

    private static PendingIntent flow(String name) {
        // Each flow gets a distinct action, so its IntentSender can be matched against the one the
        // activity started.
        return PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(name), PendingIntent.FLAG_IMMUTABLE);
    }

    @Test
    public void withNoUpdateTheStoreIsAskedAndNoFlowStarts() throws Exception {
        ShadowActivity activity = start("1");
        assertEquals(PACKAGE, InAppUpdateService.requests.get(0));
        // With no update offered, no intent sender was started.
        assertNull(activity.getLastIntentSenderRequest());
    }

    @Test
    public void anAvailableUpdateStartsTheFlexibleFlowAndADeclineIsKept() throws Exception {
        InAppUpdateService.flexibleIntent = flow("flexible");
        InAppUpdateService.immediateIntent = flow("immediate");
        ShadowActivity activity = start("1");
        ShadowActivity.IntentSenderRequest request = activity.getLastIntentSenderRequest();
        // The update flow is started with request code 99007, which is the code the result calls
        // below use.
        assertEquals(99007, request.requestCode);
        assertEquals(InAppUpdateService.flexibleIntent.getIntentSender(), request.intentSender);
        // Cancelling the flexible flow stores updateFlowKey as true.
        activity.callOnActivityResult(99007, Activity.RESULT_CANCELED, null);
        assertTrue(CommonUtils.getPreferences().getBoolean(AnalyticsKeys.updateFlowKey, false));
        activity.callOnActivityResult(99007, Activity.RESULT_OK, null);
        // A successful result stores 0 under updateResultKey.
        assertEquals(0, CommonUtils.getPreferences().getInt(AnalyticsKeys.updateResultKey, -1));
    }

    @Test
    public void modeTwoStartsTheImmediateFlowWhoseDeclineIsNotKept() throws Exception {
        InAppUpdateService.flexibleIntent = flow("flexible");
        InAppUpdateService.immediateIntent = flow("immediate");
        ShadowActivity activity = start("2");
        assertEquals(InAppUpdateService.immediateIntent.getIntentSender(), activity.getLastIntentSenderRequest().intentSender);
        activity.callOnActivityResult(99007, Activity.RESULT_CANCELED, null);
        // Cancelling the immediate flow leaves no updateFlowKey stored.
        assertFalse(CommonUtils.getPreferences().contains(AnalyticsKeys.updateFlowKey));
    }

    @Test
    public void modeThreeAsksTheStoreNothing() throws Exception {
        InAppUpdateService.flexibleIntent = flow("flexible");
        ShadowActivity activity = start("3");
        // In mode 3, even with an update on offer, the store is never asked and no flow starts.
        assertTrue(InAppUpdateService.requests.isEmpty());
        assertNull(activity.getLastIntentSenderRequest());
    }

    @Test
    public void aReviewThatCannotBeHadOpensThisAppsStorePage() throws Exception {
        ShadowActivity activity = start("0");
        // The review request fails, so GotoReview falls back to viewing this package's store
        // details page.
        ReviewManager.requestError = new Exception("no review");
        ZalnoRenJniService.customMethod("GotoReview", "");
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, page.getDataString());
    }
}
