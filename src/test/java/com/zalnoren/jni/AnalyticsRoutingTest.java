/*
 * Sends Unity's analytics calls through ZalnoRenJniService and checks where they land: Firebase,
 * ThinkingData (TDAnalytics), Singular, and the EventHub channels. A recording subscriber, MODULE,
 * writes each hub dispatch into the static list hub as "channel action first-string". @Before
 * launches AppActivity, subscribes MODULE on four channels, and marks the current sizes of the
 * Firebase, ThinkingData event and user-call records. Assertions read only what was added after
 * those marks. freshPurchaseRule() resets the shared counter store so purchase thresholds count
 * from zero in each test.
 */
package com.zalnoren.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import app.analytics.ThinkingDataReporter;

import cn.thinkingdata.analytics.TDAnalytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.singular.sdk.Singular;
import com.zalnoren.adapter.AdapterBase;
import com.zalnoren.model.ZalnoRenAnalyticsConfig;
import com.zalnoren.util.ZalnoRenBundle;
import com.zentafen.livetilestar.zalnoren.AppActivity;

import constants.AnalyticsKeys;
import counter.EventCounterStore;
import event.EventHub;
import event.EventSubscriber;
import locator.ServiceLocator;
import models.IdentityModel;
import plugin.AnalyticsChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsRoutingTest {
    /** Stands for the modules this project does not hold: keeps what the hub hands their channels. */
    static final List<String> hub = new ArrayList<>();
    /**
     * A dispatch on DataTower with action TrackJson and first argument "e2" is recorded as
     * "DataTower TrackJson e2". A non-string first argument adds nothing after the action.
     */
    static final EventSubscriber MODULE = e -> hub.add(e.mEventName + " " + e.mEventAction
            + (e.getObject(0) instanceof String ? " " + e.getString(0) : ""));
    List<FirebaseAnalytics.Event> fb;
    int fb0, td0, user0;

    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        for (AnalyticsChannel c : Arrays.asList(AnalyticsChannel.DataTower, AnalyticsChannel.TalkingData,
                AnalyticsChannel.BytePlusEvent, AnalyticsChannel.OppoTrackMgr)) {
            ServiceLocator.getEvents().subscribe(c, MODULE);
        }
        // Cleared after subscribing, so hub holds only this test's dispatches.
        hub.clear();
        fb = FirebaseAnalytics.instance.events;
        fb0 = fb.size();
        td0 = TDAnalytics.events.size();
        user0 = TDAnalytics.userCalls.size();
    }

    static List<String> names(List<?> records, int from) {
        List<String> out = new ArrayList<>();
        for (Object r : records.subList(from, records.size())) {
            out.add(r instanceof FirebaseAnalytics.Event ? ((FirebaseAnalytics.Event) r).name
                    : r instanceof Singular.Record ? ((Singular.Record) r).name : ((TDAnalytics.Record) r).name);
        }
        return out;
    }

    /** The app's PURCHASES rule from a fresh count (each test's Application adds the config's rules again). */
    static void freshPurchaseRule() {
        EventCounterStore store = ServiceLocator.getEventCounterStore();
        List<ZalnoRenAnalyticsConfig> rules = store.getConfigs(AnalyticsKeys.PURCHASES);
        // Keeps only the first PURCHASES rule, so one buy does not count once per added copy.
        rules.subList(1, rules.size()).clear();
        ZalnoRenAnalyticsConfig rule = rules.get(0);
        for (String key : Arrays.asList(rule.EventKey, rule.EventKeyIdx, rule.EventSingularKey, rule.EventSingularKeyIdx)) {
            // Zeroing all four counters makes the next successful buy produce PURCHASES1n.
            store.counters.put(key, 0L);
        }
    }

    @Test
    public void onTrackType1LogsTheEventToFirebaseWithItsTypedValues() throws Exception {
        ZalnoRenJniService.onTrack("game_start",
                "{\"PLAYTRACKTYPE\":1,\"b\":true,\"i\":3,\"l\":12345678901,\"d\":1.5,\"s\":\"x\",\"o\":{\"a\":1}}");
        assertEquals(Arrays.asList("game_start"), names(fb, fb0));
        Bundle p = fb.get(fb0).params;
        assertEquals(Arrays.asList(true, 3, 12345678901L, 1.5, "x"),
                Arrays.asList(p.get("b"), p.get("i"), p.get("l"), p.get("d"), p.get("s")));
        // The nested object "o" and the PLAYTRACKTYPE routing key are not copied into the Firebase
        // params.
        assertFalse(p.containsKey("o") || p.containsKey("PLAYTRACKTYPE"));
    }

    @Test
    public void onTrackRoutesEachTypeToItsSinksThroughTheHub() throws Exception {
        for (String[] call : new String[][]{{"e2", "2"}, {"e5", "5"}, {"e6", "6"}, {"level_7", "7"}}) {
            // The assertions below show the routing. Type 2 goes to ThinkingData and DataTower.
            // Type 5 goes to TalkingData and BytePlus. Type 6 goes to BytePlus only. Type 7 goes
            // to Firebase, ThinkingData, Oppo and DataTower.
            ZalnoRenJniService.onTrack(call[0], "{\"PLAYTRACKTYPE\":" + call[1] + "}");
        }
        assertEquals(Arrays.asList("level_7"), names(fb, fb0));
        assertEquals(Arrays.asList("e2", "level_7"), names(TDAnalytics.events, td0));
        assertEquals(Arrays.asList("DataTower TrackJson e2", "TalkingData LogEvent_NFBundle e5",
                "BytePlusEvent LogEvent_JSON e5", "BytePlusEvent LogEvent_JSON e6", "OppoTrackMgr TrackJson level_7",
                "DataTower TrackJson level_7"), hub);
        // A payload without PLAYTRACKTYPE is rejected with JSONException.
        assertThrows(JSONException.class, () -> ZalnoRenJniService.onTrack("e", "{\"a\":1}"));
    }

    @Test
    public void aSuccessfulBuyCountsPurchasesUpToTheConfigsThresholds() throws Exception {
        freshPurchaseRule();
        int singular0 = Singular.events.size();
        // Each call logs BUY_PRODUCTS. Only the two successful ones advance the count, giving
        // PURCHASES1n and then PURCHASES2n.
        for (String success : new String[]{"false", "true", "true"}) {
            ZalnoRenJniService.onTrack(AnalyticsKeys.BUY_PRODUCTS, "{\"PLAYTRACKTYPE\":1,\"success\":" + success + "}");
        }
        String buy = AnalyticsKeys.BUY_PRODUCTS;
        assertEquals(Arrays.asList(buy, buy, "PURCHASES1n", buy, "PURCHASES2n"), names(fb, fb0));
        // The value param of the last event, PURCHASES2n, is the count "2".
        assertEquals("2", fb.get(fb.size() - 1).params.getString(AnalyticsKeys.VALUE_PARAM));
        // Only the second purchase count reaches Singular.
        assertEquals(Arrays.asList("PURCHASES2n"), names(Singular.events, singular0));
    }

    @Test
    public void onTrackTimerStartsAndEndsAPrinoRaTimer() throws Exception {
        // TIMER_NAME chooses the action. trackTimerStart starts a ThinkingData time event named
        // after the event.
        ZalnoRenJniService.onTrackTimer("round", "{\"PLAYTRACKTYPE\":2,\"TIMER_NAME\":\"trackTimerStart\"}");
        assertEquals("round", TDAnalytics.timeEvents.get(TDAnalytics.timeEvents.size() - 1));
        ZalnoRenJniService.onTrackTimer("round", "{\"PLAYTRACKTYPE\":2,\"TIMER_NAME\":\"trackTimerEnd\",\"k\":1}");
        // The end call tracks "round" once, with the remaining properties such as k.
        assertEquals(Arrays.asList("round"), names(TDAnalytics.events, td0));
        assertEquals(1, TDAnalytics.events.get(td0).properties.optInt("k"));
        assertEquals(Arrays.asList("DataTower TrackTimerJson trackTimerStart", "DataTower TrackTimerJson trackTimerEnd"), hub);
    }

    @Test
    public void onEventCountTakesSuccessBoolOverSuccess() throws Exception {
        freshPurchaseRule();
        String buy = AnalyticsKeys.BUY_PRODUCTS;
        // success_bool "false" outweighs success "true", so this buy adds no PURCHASES count.
        ZalnoRenJniService.onEventCount(buy, "{\"success_bool\":\"false\",\"success\":\"true\"}");
        ZalnoRenJniService.onEventCount(buy,
                "{\"success_bool\":\"TRUE\",\"success\":\"false\",\"TRACK_PRINORA\":\"true\",\"n_int\":\"4\"}");
        assertEquals(Arrays.asList(buy, buy, "PURCHASES1n"), names(fb, fb0));
        Bundle p = fb.get(fb0 + 1).params;
        assertEquals(4, p.get("n"));
        assertFalse(p.containsKey(AnalyticsKeys.TRACK_PRINORA));
        // Only the second call, which set TRACK_PRINORA, reaches ThinkingData.
        assertEquals(Arrays.asList(buy), names(TDAnalytics.events, td0));
    }

    @Test
    public void onUserPropertyReachesPrinoRaAndDataTowerOnlyWhileTrackingIsOn() throws Exception {
        ZalnoRenJniService.onUserProperty("userSet", "{\"vip\":1}");
        // The action name is matched regardless of case, so USERSETONCE gives userSetOnce.
        ZalnoRenJniService.onUserProperty("USERSETONCE", "{\"first\":\"a\"}");
        ZalnoRenJniService.onUserProperty("userAdd", "{\"coins\":5}");
        ZalnoRenJniService.onUserProperty("userPublic", "{\"tier\":\"gold\"}");
        assertEquals(Arrays.asList("userSet", "userSetOnce", "userAdd"), names(TDAnalytics.userCalls, user0));
        // userPublic makes no user call. Instead it sets a common property on the reporter.
        assertEquals("gold", ThinkingDataReporter.instance.commonProperties.opt("tier"));
        assertEquals(Arrays.asList("DataTower UserPropertiesJson", "DataTower UserPropertiesOnceJson",
                "DataTower UserPropertiesAddJson", "DataTower LogActionPublicEventJson"), hub);
        EventCounterStore store = ServiceLocator.getEventCounterStore();
        // The counter store is shared, so tracking is switched back on in finally even if the call
        // throws.
        store.trackingEnabled = false;
        try {
            ZalnoRenJniService.onUserProperty("userSet", "{\"vip\":2}");
        } finally {
            store.trackingEnabled = true;
        }
        // Still three calls: with tracking off, the extra userSet made no call.
        assertEquals(user0 + 3, TDAnalytics.userCalls.size());
    }

    @Test
    public void onEventUserPropertySetsAFirebaseUserProperty() {
        ZalnoRenJniService.onEventUserProperty("tier", "gold");
        assertEquals("gold", FirebaseAnalytics.instance.userProperties.get("tier"));
        // The Firebase user property is also dispatched to BytePlus under the property name.
        assertEquals(Arrays.asList("BytePlusEvent LogEvent_NFBundle tier"), hub);
    }

    @Test
    public void resourceAndProgressActionsReachARegisteredGameAnalyticsModule() {
        List<String> game = new ArrayList<>();
        ServiceLocator.getEvents().subscribe(AnalyticsChannel.GameAnalytics,
                (EventSubscriber) e -> game.add(e.mEventAction + " " + e.getString(1) + " " + e.getCount()));
        ZalnoRenJniService.OnResourceAction(1, "gold", 5f, "coin", "shop");
        // The first resource action, made before an adapter is registered under
        // "love_game_analytics", does not reach the module.
        ServiceLocator.getInstance().addAdapters("love_game_analytics", new AdapterBase() { });
        ZalnoRenJniService.OnResourceAction(1, "gold", 5f, "coin", "shop");
        ZalnoRenJniService.OnProcessAction("Complete", "level", "1", "2", 30f);
        assertEquals(Arrays.asList("OnResourceAction gold 5", "OnProcessAction level 5"), game);
    }

    @Test
    public void thePrinoRaReporterTurnsBundleAndModelActionsIntoThinkingDataCalls() {
        EventHub events = ServiceLocator.getEvents();
        ZalnoRenBundle bundle = ZalnoRenBundle.of("k", "v");
        IdentityModel model = new IdentityModel();
        model.id = "";
        // Track with no bundle sends an event with no extra properties.
        events.dispatch(AnalyticsChannel.PrinoRaEvent, "Track", "plain");
        events.dispatch(AnalyticsChannel.PrinoRaEvent, "TrackNBundle", "bundled", bundle);
        for (String action : Arrays.asList("UserPropertiesNBundle", "UserPropertiesOnceNBundle", "UserPropertiesAdd")) {
            events.dispatch(AnalyticsChannel.PrinoRaEvent, action, bundle);
        }
        events.dispatch(AnalyticsChannel.PrinoRaEvent, "UserPropertiesOnceModelBase", model);
        // Only Track and TrackNBundle produce events. The bundle's k appears only on the bundled
        // one.
        assertEquals(Arrays.asList("plain", "bundled"), names(TDAnalytics.events, td0));
        assertFalse(TDAnalytics.events.get(td0).properties.has("k"));
        assertEquals("v", TDAnalytics.events.get(td0 + 1).properties.opt("k"));
        // The three bundle actions map to userSet, userSetOnce and userAdd. The model action gives
        // a second userSetOnce.
        assertEquals(Arrays.asList("userSet", "userSetOnce", "userAdd", "userSetOnce"), names(TDAnalytics.userCalls, user0));
        assertEquals("v", TDAnalytics.userCalls.get(user0 + 2).properties.opt("k"));
        // The model-based call carries PROPERTY_KEY in its properties.
        assertEquals(AnalyticsKeys.PROPERTY_KEY,
                TDAnalytics.userCalls.get(user0 + 3).properties.opt(AnalyticsKeys.PROPERTY_KEY));
    }
}
