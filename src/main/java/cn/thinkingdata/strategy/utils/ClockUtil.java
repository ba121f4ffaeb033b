/*
 * Shared helpers of the strategy code: the analytics provider lookup, a clock that prefers the
 * SDK's calibrated time, and the tracking of task status and internal events through TDAnalytics.
 * The event name arrays are fixed lists that other code matches against, and pulledTaskIds is
 * shared mutable state.
 */
package cn.thinkingdata.strategy.utils;

import android.util.Pair;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.core.TDApp;
import cn.thinkingdata.core.router.provider.IAnalyticsProvider;

import org.json.JSONException;
import org.json.JSONObject;

import parser.RuleParser;
import taskkey.TaskKey;

import java.util.ArrayList;

/** Clock, event names and reporting of the strategy module. */
public class ClockUtil {
    // Element 0 is the test push's event, which every task accepts.
    public static final String[] targetEvents = {"ta_channel_test_event"};
    // The module's own events (status report, debug, risk); tasks never see them.
    public static final String[] internalEvents = {
            "te_ops_client_status", "te_ops_client_debug_test", "te_ops_client_risk_record"};
    // Push-test tasks already announced in a debug event.
    public static final ArrayList<String> pulledTaskIds = new ArrayList<>();

    public static IAnalyticsProvider getAnalyticsProvider() {
        return TDApp.getAnalyticsProvider();
    }

    /** The analytics SDK's calibrated time when it trusts it, otherwise the device clock. */
    public static long now() {
        IAnalyticsProvider provider = getAnalyticsProvider();
        Pair<Long, Boolean> time = provider == null ? null : provider.getCurrentTimeStamp();
        // The SDK time is used only when the pair's flag is TRUE; a null provider, a null pair, or
        // a false or null flag all fall back to the device clock.
        return time != null && Boolean.TRUE.equals(time.second) ? time.first : System.currentTimeMillis();
    }

    /** Tracks a task's status (why it did or did not fire) as an internal event. */
    public static void report(TaskKey key) {
        JSONObject properties = new JSONObject();
        try {
            // A null value, such as an unset push id, leaves its key out of the properties.
            properties.put("#ops_task_id", key.taskId);
            properties.put("#ops_status", key.status);
            properties.put("#ops_push_mode", key.pushMode);
            properties.put("#ops_push_id", key.pushId);
            properties.put("#ops_exp_group_id", key.expGroupId);
            // Trigger and finish times are added only when set, so a task that never fired reports
            // without them.
            if (key.triggerTime != null) {
                properties.put("#ops_trigger_time", RuleParser.formatTime(key.triggerTime.getTime()));
            }
            if (key.finishTime != null) {
                properties.put("#ops_finish_time", RuleParser.formatTime(key.finishTime.getTime()));
            }
        } catch (JSONException e) {
            // keys are never null
        }
        // Status reports go out as the first internal event, te_ops_client_status, with kind 1.
        sendDebugEvent(internalEvents[0], 1, key.appId, properties);
    }

    /**
     * Tracks one of the module's events. The app id and kind would pick an SDK instance and event
     * kind; the app has one analytics instance and tracks them all as plain events.
     */
    public static void sendDebugEvent(String eventName, int kind, String appId, JSONObject properties) {
        TDAnalytics.track(eventName, properties);
    }
}
