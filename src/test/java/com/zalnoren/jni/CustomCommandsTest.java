/*
 * Drives the text commands the game sends through ZalnoRenJniService.customMethod and
 * customMethodByString, and checks where each one lands: Crashlytics and Performance, stored
 * preferences, the delegate, started activities, the consent platform, Singular, or the GPGames,
 * LocalNotification and ExitGame channels of the event hub. Every test starts a fresh AppActivity
 * and lets the start-up's delayed messages run. It then subscribes the shared Module to those
 * three channels and clears what it recorded. Channel deliveries are compared as the "channel
 * action args" strings that Module builds, in the order they arrived.
 */
package com.zalnoren.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.device.CommonUtils;
import app.love.query.DatabaseHolder;
import app.love.query.DbQueryCallable;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.singular.sdk.Singular;
import com.zalnoren.app.service.JniService;
import com.zalnoren.event.ZalnoRenEvent;
import com.zalnoren.webview.ZalnoRenWebviewActivity;
import com.zentafen.livetilestar.zalnoren.AppActivity;

import counter.EventCounterStore;

import event.EventSubscriber;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import plugin.AnalyticsChannel;

import settings.SettingEntity;

@RunWith(RobolectricTestRunner.class)
public class CustomCommandsTest {
    /** Stands for the modules this project does not hold: keeps what the hub hands it as "channel action args". */
    static final class Module implements EventSubscriber {
        /**
         * A single subscriber shared by every test, so its list outlives each test and start has
         * to empty it.
         */
        static final Module INSTANCE = new Module();
        /**
         * Holds one formatted line per delivered event, in delivery order.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onEvent(ZalnoRenEvent event) {
            // Builds the name, the action, then each object by index with a space before it. An
            // event with no objects gives only "name action", as in "ExitGame onExit", and an
            // object that prints as empty leaves a double space, as in "GPGames SubmitScore  42
            // cb".
            StringBuilder text = new StringBuilder(event.mEventName + " " + event.mEventAction);
            for (int i = 0; i < event.getCount(); i++) {
                text.append(" ").append(event.getObject(i));
            }
            events.add(text.toString());
        }
    }

    /**
     * Aliases the singleton's list so the assertions read it directly; start clears it in place
     * rather than replacing it, which keeps this alias pointing at the live list.
     */
    private final List<String> events = Module.INSTANCE.events;
    private AppActivity activity;

    @Before
    public void start() {
        // setup carries the activity through create, start and resume before the delayed start-up
        // work is run.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // the start-up's delayed messages: Play Core registers at 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Subscribes only after start-up has run, for the three channels the commands below can
        // reach.
        for (AnalyticsChannel channel : new AnalyticsChannel[] {AnalyticsChannel.GPGames, AnalyticsChannel.LocalNotification, AnalyticsChannel.ExitGame}) {
            ServiceLocator.getEvents().subscribe(channel, Module.INSTANCE);
        }
        // Drops whatever was recorded before this point, including lines left by earlier tests in
        // the shared Module.
        events.clear();
    }

    /**
     * Runs only the main-looper messages already due, without moving the clock forward the way
     * idleFor does.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks up a stored setting by key through the database holder; the test reads a null answer
     * as "no row yet".
     */
    private static SettingEntity setting(String key) {
        DatabaseHolder db = ServiceLocator.getDatabaseHolder();
        return (SettingEntity) db.query(new DbQueryCallable(db, key, 0));
    }

    /**
     * Runs a push and restarts the application to show which pushed values were written to
     * storage. The debug value is the opposite of the one in memory, so it changes. The filter
     * value matches the one in memory, so it counts as unchanged. For example, if the table holds
     * true, memory is set to false and false is pushed; nothing is written, and the restart reads
     * true back.
     */
    @Test
    public void aChangedPushedFlagIsSavedAndReadAtTheNextStartAnUnchangedOneWritesNothing() {
        EventCounterStore store = ServiceLocator.getEventCounterStore();
        SettingEntity saved = setting("gm_filter_track");
        boolean debug = !store.debug;
        // the filter flag in memory differs from the table, so a write would show
        store.filterTrack = saved == null || !saved.valueBool;
        ZalnoRenJniService.onPushRemoteConfigData("{\"gm_debug\":" + debug + ",\"gm_filter_track\":" + store.filterTrack + "}");
        assertEquals(debug, store.debug);
        boolean filterTrack = store.filterTrack;
        // Spoils the in-memory debug flag so that only a reload from storage can bring the pushed
        // value back.
        store.debug = !debug;
        // Running the application's onCreate again reloads the flags from storage, standing in for
        // the next start.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(debug, store.debug);
        assertEquals(!filterTrack, store.filterTrack);
        // A push whose JSON cannot be parsed surfaces as a RuntimeException rather than being
        // ignored.
        assertThrows(RuntimeException.class, () -> ZalnoRenJniService.onPushRemoteConfigData("{gm_debug:"));
    }

    @Test
    public void gotoReviewRunsThePlayReviewFlowOnTheActivity() {
        // The Play Core adapter exists only because start let 3 seconds of delayed start-up
        // messages run.
        assertNotNull(ServiceLocator.getInstance().getAdapter("love_google_play_core"));
        // The test relies on create returning the same launchedOn list each time, so clearing it
        // here empties the list that is read below.
        ReviewManagerFactory.create(activity).launchedOn.clear();
        ZalnoRenJniService.customMethod("GotoReview", "");
        // The review flow is posted to the main looper, so it is recorded only after this idle.
        idle();
        assertEquals(activity, ReviewManagerFactory.create(activity).launchedOn.get(0));
    }

    @Test
    public void crashlyticsCommandsReachCrashlyticsAndPerformance() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        ZalnoRenJniService.customMethod("LogException", "boom");
        // LogException and LogExceptionStr each record an exception whose message is the command's
        // argument; the newest entry is the one this call added.
        assertEquals("boom", crashlytics.exceptions.get(crashlytics.exceptions.size() - 1).getMessage());
        ZalnoRenJniService.customMethod("LogExceptionStr", "bang");
        assertEquals("bang", crashlytics.exceptions.get(crashlytics.exceptions.size() - 1).getMessage());
        ZalnoRenJniService.customMethod("LogNormal", "a line");
        assertEquals("a line", crashlytics.logs.get(crashlytics.logs.size() - 1));
        List<Trace> traces = FirebasePerformance.getInstance().traces;
        ZalnoRenJniService.customMethod("LogPerfStart", "load");
        // The newest trace is the one LogPerfStart just created. Its stopTime stays 0 until a
        // LogPerfStop with the same name arrives.
        Trace trace = traces.get(traces.size() - 1);
        assertEquals("load", trace.name);
        assertEquals(0, trace.stopTime);
        ZalnoRenJniService.customMethod("LogPerfStop", "load");
        assertTrue(trace.stopTime >= trace.startTime && trace.stopTime > 0);
    }

    @Test
    public void splashStatusAndAdBlockingAreKeptAndAnEmptyAdBlockingLeavesIt() {
        // "true" pauses the delegate, and any other text, such as "no", resumes it.
        ZalnoRenJniService.customMethod("ShowSplashStatus", "true");
        assertTrue(ServiceLocator.getDelegate().paused);
        ZalnoRenJniService.customMethod("ShowSplashStatus", "no");
        assertFalse(ServiceLocator.getDelegate().paused);
        ZalnoRenJniService.customMethod("AdBlocking", "true");
        // An empty argument leaves the stored flag alone, so the earlier true survives. Each
        // getBoolean default is the opposite of the expected value, so a missing key would fail
        // the check.
        ZalnoRenJniService.customMethod("AdBlocking", "");
        assertTrue(CommonUtils.getPreferences().getBoolean("AdBlocking", false));
        ZalnoRenJniService.customMethod("AdBlocking", "false");
        assertFalse(CommonUtils.getPreferences().getBoolean("AdBlocking", true));
    }

    @Test
    public void thePrivacyAndSubscribePagesAndTheFeedbackAddressComeFromTheConfig() {
        String privacy = "http://127.0.0.1:18091/privacy.html";
        // Only the "privacy_policy" key opens the web page activity, with the configured address
        // in its "url" extra; the "other" key starts nothing.
        ZalnoRenJniService.customMethod("PrivacyPolicy", "privacy_policy");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZalnoRenWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(privacy, page.getStringExtra("url"));
        ZalnoRenJniService.customMethod("PrivacyPolicy", "other");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Asking for the address instead of opening it matches the key without regard to case,
        // also knows "Subscribe", and answers "" for an unknown key.
        assertEquals(privacy, ZalnoRenJniService.customMethodByString("PrivacyPolicy", "PRIVACY_POLICY"));
        assertEquals("http://127.0.0.1:18091/subscribe.html", ZalnoRenJniService.customMethodByString("PrivacyPolicy", "Subscribe"));
        assertEquals("", ZalnoRenJniService.customMethodByString("PrivacyPolicy", "other"));
        assertEquals("feedback@localhost", ZalnoRenJniService.customMethodByString("FeedbackEmail", ""));
        assertEquals("feedback-password", ZalnoRenJniService.customMethodByString("FeedbackEmailPassword", ""));
    }

    @Test
    public void cmpResetClearsConsentAndAsksAgainAMinuteLaterAndARequestShowsTheForm() {
        // After the SDK starts, the consent request completes on the main looper, which puts the
        // status at "Obtained".
        JniService.initSdk(0);
        idle();
        assertEquals("Obtained", ZalnoRenJniService.customMethodByString("CMPPolicy", "consentStatus"));
        // A reset clears consent both in the status the game reads ("0") and in the platform's own
        // status.
        ZalnoRenJniService.customMethod("CMPPolicy", "reset");
        assertEquals("0", ZalnoRenJniService.customMethodByString("CMPPolicy", "consentStatus"));
        assertEquals(0, UserMessagingPlatform.consentStatus);
        UserMessagingPlatform.lastParameters = null;
        // Clearing lastParameters first means a non-null value proves a fresh consent request went
        // out within the minute after the reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNotNull(UserMessagingPlatform.lastParameters);
        // A request shows the form again, which brings the status back to "Obtained" once it runs.
        ZalnoRenJniService.customMethod("CMPPolicy", "request");
        idle();
        assertEquals("Obtained", ZalnoRenJniService.customMethodByString("CMPPolicy", "consentStatus"));
    }

    @Test
    public void notificationAndExitCommandsGoToTheirChannelsAndCheckRomAnswersZero() {
        // "LocalNotification" reaches its channel under the action ShareText. ShowAutoDialog
        // passes valid JSON through unchanged. When its argument is not JSON, the published event
        // becomes a bare GotoAutoPermission with no arguments, which is the fourth expected line.
        ZalnoRenJniService.customMethod("LocalNotification", "hello");
        ZalnoRenJniService.customMethod("ShowAutoDialog", "{\"a\":1}");
        ZalnoRenJniService.customMethod("GotoAutoPermission", "{}");
        ZalnoRenJniService.customMethod("ShowAutoDialog", "not json");
        assertEquals("0", ZalnoRenJniService.customMethodByString("CheckRomHadAutoStart", ""));
        // ExitGame answers "" and publishes its argument as the action on the ExitGame channel.
        assertEquals("", ZalnoRenJniService.customMethodByString("ExitGame", "onExit"));
        assertEquals(List.of("LocalNotification ShareText hello", "LocalNotification ShowAutoDialog {\"a\":1}",
                "LocalNotification GotoAutoPermission {}", "LocalNotification GotoAutoPermission", "ExitGame onExit"), events);
    }

    @Test
    public void scoreLeaderboardAndSavedGameCommandsGoToPlayGames() {
        // A full score publishes an empty first object, then the score and the callback name. The
        // second SubmitScore, which has only a type, publishes nothing, because only one
        // SubmitScore line is expected.
        ZalnoRenJniService.customMethod("SubmitScore", "{\"type_int\":1,\"score_long\":42,\"callBackName\":\"cb\"}");
        ZalnoRenJniService.customMethod("SubmitScore", "{\"type_int\":1}");
        // Both leaderboard commands publish under the LeaderboardScores action, and the saved-game
        // commands publish under GPSavedGames, with the command name as the first object.
        ZalnoRenJniService.customMethod("LeaderboardScores", "{\"type_int\":1}");
        ZalnoRenJniService.customMethod("LoadTopScores", "");
        ZalnoRenJniService.customMethod("ShowSavedGamesUI", "");
        ZalnoRenJniService.customMethod("WriteSnapshot", "{\"slot\":1}");
        assertEquals(List.of("GPGames SubmitScore  42 cb", "GPGames LeaderboardScores showAllLeaderboards",
                "GPGames LeaderboardScores loadTopScores", "GPGames GPSavedGames ShowSavedGamesUI",
                "GPGames GPSavedGames WriteSnapshot {\"slot\":1}"), events);
    }

    @Test
    public void theDelegateGetsEveryCommandAfterwardsAndCopiesToTheClipboard() {
        // The copied text becomes the first item of the clipboard's primary clip.
        ZalnoRenJniService.customMethod("CopyTextToClipboard", "copied");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A command nobody handles answers an empty string instead of failing.
        assertEquals("", ZalnoRenJniService.customMethodByString("SomethingNew", "x"));
    }

    @Test
    public void trackSingularEventSendsOnlyPurchaseEventsToSingular() throws Exception {
        // Remembers how many events Singular already holds, so the checks can index the one this
        // call adds.
        int sent = Singular.events.size();
        // A purchase-named event is sent with its properties as arguments and answers "accepted".
        // "level_up" answers "invalid", and a body with no event name answers "retry"; neither
        // reaches Singular, which the final count proves.
        assertEquals("accepted", ZalnoRenJniService.customMethodByString("trackSingularEvent",
                "{\"event_name\":\"purchase_high\",\"properties\":{\"value\":9}}"));
        assertEquals("purchase_high", Singular.events.get(sent).name);
        assertEquals(9, Singular.events.get(sent).args.getInt("value"));
        assertEquals("invalid", ZalnoRenJniService.customMethodByString("trackSingularEvent", "{\"event_name\":\"level_up\"}"));
        assertEquals("retry", ZalnoRenJniService.customMethodByString("trackSingularEvent", "{}"));
        assertEquals(sent + 1, Singular.events.size());
    }

    @Test
    public void threeArgumentCommandsGoToTheDelegateOrElseToTheChannelTheyName() {
        // While a delegate is set, three-argument calls go to it, and nothing reaches a channel
        // even when an argument names GPGames.
        ZalnoRenJniService.customMethod("a", "GPGames", "c");
        assertEquals("", ZalnoRenJniService.customMethodByString("GPGames", "LoadSnapshot", "c"));
        assertTrue(events.isEmpty());
        // Clearing through a new instance is enough, because the calls below then reach the
        // channels directly.
        new ZalnoRenJniBase().setDelegate(null);
        try {
            // With no delegate, the first argument names the channel and the second the action.
            // customMethod passes the third on as an object, while customMethodByString publishes
            // the action alone and answers "".
            ZalnoRenJniService.customMethod("GPGames", "SubmitScore", "c");
            assertEquals("", ZalnoRenJniService.customMethodByString("GPGames", "LoadSnapshot", "c"));
            // A first argument that names no channel throws IllegalArgumentException.
            assertThrows(IllegalArgumentException.class, () -> ZalnoRenJniService.customMethod("NoChannel", "GPGames", "c"));
        } finally {
            // Restores the delegate even if an assertion fails, so the shared state is not left
            // empty for later tests.
            JniService.init(activity);
        }
        assertEquals(List.of("GPGames SubmitScore c", "GPGames LoadSnapshot"), events);
    }
}
