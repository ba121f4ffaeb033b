/*
 * Checks the analytics dispatcher's milestone rules on a started app: a duration rule fired by the
 * media tracking tick, a revenue rule that sends once its value passes a threshold, and an ecpm
 * condition rule. Each test resets the store's counters for its rule and drives the dispatcher
 * directly. It then reads the fake Firebase and Singular event lists, comparing them with the list
 * size taken before the call.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.singular.sdk.Singular;
import com.zalnoren.model.ZalnoRenAnalyticsConfig;
import com.zalnoren.util.ZalnoRenBundle;
import com.zentafen.livetilestar.zalnoren.AppActivity;

import constants.AnalyticsKeys;
import counter.EventCounterStore;
import locator.ServiceLocator;
import tracking.AnalyticsSender;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MilestoneEngineTest {
    AnalyticsEventDispatcher dispatcher;
    EventCounterStore store;
    List<FirebaseAnalytics.Event> fb;

    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        dispatcher = ServiceLocator.getAnalyticsDispatcher();
        store = ServiceLocator.getEventCounterStore();
        // Kept as a reference to the fake's list, so events sent later show up in it without
        // fetching it again.
        fb = FirebaseAnalytics.instance.events;
    }

    /**
     * Throws if nothing has been sent yet, so callers only use it after an event is expected.
     */
    FirebaseAnalytics.Event lastFirebaseEvent() {
        return fb.get(fb.size() - 1);
    }

    @Test
    public void theTickQueuesTheOneEntryDurationRuleUntilReadyThenSendsIt() {
        ZalnoRenAnalyticsConfig rule = store.getConfigs(AnalyticsKeys.DURATION_EVENT).get(0);
        // Zeroing both counters makes the rule look never fired, whatever startup or earlier calls
        // left in the store.
        store.counters.put(rule.EventKey, 0L);
        store.counters.put(rule.EventKeyIdx, 0L);
        MediaViewTrackingTask tick = new MediaViewTrackingTask(dispatcher, 0);
        // With the dispatcher not ready and the sender off, a due event is expected to be queued
        // in pendingBundles rather than sent.
        dispatcher.ready = false;
        AnalyticsSender.instance.enabled = false;
        try {
            // 600 minutes and a second since the last tick: past the config's one threshold.
            dispatcher.lastUpdateTime = System.currentTimeMillis() - 36_001_000L;
            int sent = fb.size();
            tick.run();
            assertEquals(sent, fb.size());
            assertEquals("duration_600m+", ((ZalnoRenBundle) dispatcher.pendingBundles.get(0)).tag);
        } finally {
            AnalyticsSender.instance.enabled = true;
        }
        // The second tick, with the sender back on, empties the queue; the value sent is 36000000,
        // the 600 minutes in milliseconds, not the 36,001,000 or more that actually passed.
        tick.run();
        assertTrue(dispatcher.pendingBundles.isEmpty());
        assertEquals("duration_600m+", lastFirebaseEvent().name);
        assertEquals("36000000", lastFirebaseEvent().params.getString(AnalyticsKeys.VALUE_PARAM));
    }

    @Test
    public void revenueRulesSendOncePastTheirThresholdOrEcpmCondition() {
        ZalnoRenAnalyticsConfig revenue = new ZalnoRenAnalyticsConfig();
        revenue.ZalnoRenEventName = "Total_Ads_Revenue";
        revenue.FirebaseValue = revenue.SingularValue = "[0.5]";
        revenue.SetKeyValue();
        int sent = fb.size();
        int singular = Singular.events.size();
        // The first call with 0.3 stays below the 0.5 threshold; after the second, the event
        // carries 0.6, twice the amount passed each time.
        dispatcher.reportRevenueThresholds(revenue, 1, 0.3);
        assertEquals(sent, fb.size());
        dispatcher.reportRevenueThresholds(revenue, 1, 0.3);
        assertEquals("Total_Ads_Revenue_05", lastFirebaseEvent().name);
        assertEquals(0.6, lastFirebaseEvent().params.getDouble("value"), 1e-6);
        dispatcher.reportRevenueThresholds(revenue, 2, 0.6);
        // The same threshold event must also be the first one Singular received during this test.
        assertEquals("Total_Ads_Revenue_05", Singular.events.get(singular).name);

        ZalnoRenAnalyticsConfig ecpm = new ZalnoRenAnalyticsConfig();
        ecpm.ZalnoRenEventName = "AdShow";
        ecpm.ConditionType = 50401;
        ecpm.Evaluator = AnalyticsKeys.ecpmPlaceholder + ">=1.5";
        ecpm.FirebaseValue = "[1]";
        ecpm.SetKeyValue();
        store.counters.put(ecpm.EventKey, 0L);
        store.counters.put(ecpm.EventKeyIdx, 0L);
        sent = fb.size();
        // An ecpm of 1.0 fails the >=1.5 evaluator and sends nothing; 2.0 passes and sends the
        // rule's event.
        dispatcher.processEventConfig(ecpm, 1, 1, 1.0);
        assertEquals(sent, fb.size());
        dispatcher.processEventConfig(ecpm, 1, 1, 2.0);
        assertEquals("AdShowEcpm1_5e1n", lastFirebaseEvent().name);
    }
}
