/*
 * Turns counted app events and ad revenue into analytics events that fire when thresholds are
 * crossed. processEvents picks the Status 1 configs for a key and runs processEventConfig once per
 * channel that has a list. processEventConfig can first gate on an expression, then updates a
 * persisted counter and step index and builds a bundle when the next threshold is met.
 * reportRevenueThresholds keeps a separate revenue accumulator for each threshold in preferences.
 * Bundles go straight to dispatchBundle once isReady holds; before that they wait in
 * pendingBundles, which the type-0 MediaViewTrackingTask drains one per tick. Counters are read
 * from the event counter store's map first and from preferences on first use.
 */
package app.analytics2;

import app.device.CommonUtils;

import android.content.SharedPreferences;

import com.zalnoren.model.ZalnoRenAnalyticsConfig;
import com.zalnoren.util.ZalnoRenBundle;
import com.zalnoren.util.debug.ZalnoRenDebug;

import core.ServiceLocator;
import evaluation.EvaluatorHolder;
import expression.ExpressionEvaluator;
import constants.AnalyticsKeys;
import text.EventTypeMapper;
import text.TextJoiner;
import tracking.AnalyticsSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.sourceforge.jeval.EvaluationException;

public final class AnalyticsEventDispatcher {

    
    /**
     * Subtracted from each tick's measured interval in the type-0 MediaViewTrackingTask, then
     * reset to 0 at the end of that tick.
     */
    public long pauseOffset;

    
    /**
     * While true, the timer task skips the whole tick, including queue draining and the
     * lastUpdateTime update.
     */
    public boolean paused;

    
    /**
     * Latched cache for isReady; once it becomes true it is never recomputed.
     */
    public boolean ready = false;

    
    public long lastSendTime;

    
    public boolean disabled;

    
    public long lastCheckedDay = 0;

    
    /**
     * Set around the single dispatch in the timer task, so a tick does not start a second send
     * while one is in progress.
     */
    public boolean dispatching;

    
    public long elapsedTime;

    
    /**
     * Start of the interval the timer task measures; it is moved to the tick's time at the end of
     * each unpaused tick.
     */
    public long lastUpdateTime;

    
    /**
     * Holds ZalnoRenBundle entries, sent oldest first.
     */
    public final ArrayList pendingBundles = new ArrayList();

    
    public AnalyticsEventDispatcher() {
        paused = false;
        disabled = false;
        dispatching = false;
    }

    
    // Channel 1 goes to the Firebase sender, channel 2 to Singular or, failing that, AppsFlyer.
    public static void dispatchBundle(ZalnoRenBundle zalnoRenBundle) {

        // Bundle types other than 1 and 2 match neither branch and are only recycled.
        if (zalnoRenBundle.type == 1) {
            if (ServiceLocator.getAnalyticsAdapter() != null) {
                RemoteConfigAdListener analyticsAdapter = ServiceLocator.getAnalyticsAdapter();
                // The registered analytics adapter must also be an AnalyticsSender, or this cast
                // throws.
                AnalyticsSender analyticsSender = (AnalyticsSender) analyticsAdapter;
                analyticsSender.logEvent(zalnoRenBundle.copyData(), zalnoRenBundle.tag);
            }
        } else if (zalnoRenBundle.type == 2) {
            ConcurrentHashMap adapters = ServiceLocator.getAdapterManager().mAdapters;
            AdListener2 singular;
            if (adapters.containsKey("love_singular")) {
                singular = (AdListener2) adapters.get("love_singular");
            } else {
                singular = null;
            }
            // The love_appsflyer adapter is tried only when love_singular is missing; in both
            // cases the bundle tag goes to onAdError.
            if (singular != null) {
                singular.onAdError(zalnoRenBundle.tag);
            } else {
                AdListener2 appsFlyer = (AdListener2) ServiceLocator.getAdapterManager().getAdapter("love_appsflyer");
                if (appsFlyer != null) {
                    ZalnoRenDebug.LogD("love_common_bi", "Appsflyer ", zalnoRenBundle.tag);
                    appsFlyer.onAdError(zalnoRenBundle.tag);
                }
            }
        }
        // Recycled after sending, so callers must not touch the bundle afterwards; queued bundles
        // reach this point later through the timer task.
        zalnoRenBundle.recycle();
    }

    
    public final boolean isReady() {
        if (!ready) {
            // Rechecked on every call until the analytics adapter exists and is enabled.
            ready = ServiceLocator.getAnalyticsAdapter() != null && ServiceLocator.getAnalyticsAdapter().enabled;
        }
        return ready;
    }

    
    public final void reportRevenueThresholds(ZalnoRenAnalyticsConfig zalnoRenAnalyticsConfig, int channel, double curDailyRevenue) {
        // Any channel other than 1 or 2 yields no list, and the method returns without doing
        // anything.
        List<Double> thresholds = channel == 1 ? zalnoRenAnalyticsConfig.GetFirebaseList() : channel == 2 ? zalnoRenAnalyticsConfig.GetSingularList() : null;
        if (thresholds == null) {
            return;
        }
        for (double value : thresholds) {
            // Drops the dot from the threshold, so 0.01 becomes "001" and the key name ends in
            // "_001".
            String valueStr = String.valueOf(value).replace(".", "");
            String keyName = androidx.activity.b_2.concat(new StringBuilder(), zalnoRenAnalyticsConfig.ZalnoRenEventName, "_", valueStr);
            // Each threshold keeps its own accumulator under an FF or SS channel prefix; the
            // single name Total_Ads_Revenue_001 maps to one fixed key that has no prefix.
            String revenueCacheKey = keyName.equals("Total_Ads_Revenue_001") ? "TaichiTroasCache" : (channel == 1 ? "FF" : channel == 2 ? "SS" : "") + keyName;
            SharedPreferences preferences = CommonUtils.getPreferences();
            // The same curDailyRevenue is added to every threshold's stored total, and missing
            // preferences count as 0. Example: stored 0.008 plus 0.005 gives 0.013.
            float updatedRevenue = (float) ((preferences != null ? preferences.getFloat(revenueCacheKey, 0.0f) : 0.0f) + curDailyRevenue);

            // The comparison is strict, so a total equal to the threshold is stored and not sent;
            // 0.013 against 0.01 is sent.
            if (updatedRevenue > value) {
                ZalnoRenBundle bundle = ZalnoRenBundle.of("currency", "USD");
                bundle.data.putDouble("value", updatedRevenue);
                bundle.tag = keyName;

                bundle.type = EventTypeMapper.toChannel(channel);

                if (isReady()) {
                    dispatchBundle(bundle);
                } else {
                    pendingBundles.add(bundle);
                }

                // After a report the accumulator restarts at 0, so the next report has to build up
                // past the threshold again.
                CommonUtils.putFloatPref(revenueCacheKey, 0.0f);
            } else {
                CommonUtils.putFloatPref(revenueCacheKey, updatedRevenue);
            }
        }
    }

    
    /**
     * Channel 2 uses the EventSingularKey keys and the singular list; channel 1 uses EventKey,
     * EventKeyIdx and the firebase list.
     */
    public final void processEventConfig(ZalnoRenAnalyticsConfig config, long eventKeyValue, int channel, double revenue) {
        // Only this condition type is gated. The gate passes only when the expression, with the
        // revenue bound to the evaluator variable, evaluates to exactly 1.
        if (config.ConditionType == 50401) {

            final String evaluator = config.Evaluator;

            final String variableName = AnalyticsKeys.EVALUATOR_VARIABLE;

            String revenueText = Double.toString(revenue);

            boolean result = false;

            try {
                ExpressionEvaluator evaluatorInstance = EvaluatorHolder.evaluator;
                // The evaluator is a shared static instance, so its cache and variables are reset
                // before binding, which keeps values from an earlier call out of this one.
                evaluatorInstance.cache.clear();
                evaluatorInstance.initCache();
                evaluatorInstance.variables.clear();
                evaluatorInstance.initVariables();
                evaluatorInstance.validateName(variableName);

                evaluatorInstance.variables.put(variableName, revenueText);
                String booleanStr = evaluatorInstance.evaluate(evaluator, true);
                try {
                    // A non-numeric result counts as false, and so does an EvaluationException
                    // below; in both cases the config is skipped for this call.
                    result = Double.valueOf(booleanStr).doubleValue() == 1.0;
                } catch (NumberFormatException numberFormatException) {
                    result = false;
                }
                ZalnoRenDebug.LogD("love_common", "ZalnoRenEvaluator ", evaluator, " ", variableName, "=", revenueText, " getBooleanResult=", ZalnoRenDebug.LogStr(result));
            } catch (EvaluationException e) {
                ZalnoRenDebug.LogE("love_common", "ZalnoRenEvaluator Error=" + e.getMessage());
            }
            if (!result) {
                return;
            }
        }

        String configEventKey = (channel == 2) ? config.EventSingularKey : config.EventKey;
        final HashMap map = ServiceLocator.getEventCounterStore().counters;
        Long storedCount;
        // On first use the counter is loaded from preferences and seeded into the map, and later
        // reads come from the map.
        if (map.containsKey(configEventKey)) {
            storedCount = (Long) map.get(configEventKey);
        } else {
            storedCount = CommonUtils.getLongPref(configEventKey);
            map.put(configEventKey, storedCount);
        }
        long totalCount = storedCount;


        long count = eventKeyValue;

        // Day events are compared directly; other events accumulate
        if (!config.ZalnoRenEventName.equals(AnalyticsKeys.DAY_EVENT)) {
            // Example: a stored 40 plus an eventKeyValue of 5 gives 45, which is written to both
            // the map and preferences before the threshold check.
            count = totalCount + eventKeyValue;
            ServiceLocator.getEventCounterStore().counters.put(configEventKey, Long.valueOf(count));


            CommonUtils.putLongPref(configEventKey, count);
        }

        String trackingKey = (channel == 2) ? config.EventSingularKeyIdx : config.EventKeyIdx;
        Long storedStep;
        if (map.containsKey(trackingKey)) {
            storedStep = (Long) map.get(trackingKey);
        } else {
            storedStep = CommonUtils.getLongPref(trackingKey);
            map.put(trackingKey, storedStep);
        }
        // Index of the next target in the threshold list; it moves forward only when a match is
        // sent.
        int step = storedStep.intValue();


        List<Double> configList = channel == 1 ? config.GetFirebaseList() : channel == 2 ? config.GetSingularList() : null;

        boolean matchesStep = false;
        double target = 0.0d;
        double nextThreshold = 0.0d;
        String unit = "n";

        String logTrace = channel == 2 ? "BI Singular " : "BI Firebase ";

        if (configList != null) {
            if (config.ZalnoRenEventName.equals(AnalyticsKeys.DAY_EVENT)) {
                double lastValue = 0.0d;
                // Day events ignore the step and look for an exact match anywhere in the list.
                // With no match, lastValue ends as the last entry and nothing is sent.
                for (int idx = 0; idx < configList.size(); idx++) {
                    lastValue = configList.get(idx).doubleValue();
                    if (lastValue == count) {
                        ZalnoRenDebug.LogD("love_common_bi", logTrace, "Day", ZalnoRenDebug.LogStr(count));
                        matchesStep = true;
                        break;
                    }
                }
                nextThreshold = lastValue;
                target = lastValue;
                unit = "d";
            } else if (step < configList.size()) {
                target = configList.get(step).doubleValue();
                if (!config.ZalnoRenEventName.equals(AnalyticsKeys.SECONDS_EVENT)) {
                    if (!config.ZalnoRenEventName.equals(AnalyticsKeys.DURATION_EVENT) && !config.ZalnoRenEventName.equals(AnalyticsKeys.ELAPSED_TIME_EVENT)) {
                        nextThreshold = target;
                        // A plain count must land exactly on the target; a count that jumps past
                        // the target does not match.
                        matchesStep = count == target;
                    } else {
                        // Threshold is given in minutes, the count in milliseconds
                        double thresholdMillis = 1000.0d * (60.0d * target);
                        unit = "m";
                        // Example: a target of 5 gives 300000 ms; a count of 300001 matches, while
                        // 300000 does not.
                        matchesStep = count > thresholdMillis;
                        // On the last entry of a TimeType 100 duration list, with the store
                        // active, the name uses the previous entry (a one-entry list its own) and
                        // unit m+. Example: list [5, 10, 30] at step 2 reports 10 m+ with value 1800000.
                        if (matchesStep && ServiceLocator.getEventCounterStore().isActive() && config.ZalnoRenEventName.equals(AnalyticsKeys.DURATION_EVENT) && config.TimeType == 100 && step == configList.size() - 1) {
                            target = configList.get(Math.max(step - 1, 0)).doubleValue();
                            unit = "m+";
                        }
                        nextThreshold = target;
                        target = thresholdMillis;
                    }
                } else {
                    // Threshold is given in seconds, the count in milliseconds
                    nextThreshold = target;
                    target = target * 1000.0d;
                    // Example: a target of 30 becomes 30000, and the count must exceed that value.
                    matchesStep = count > target;
                    unit = "s";
                }
            }
        }

        if (matchesStep) {
            // The new step is persisted before sending, so each step-based list entry is reported
            // at most once per key.
            long newStep = step + 1L;
            // Truncates the threshold, so 2.5 appears in the event name as 2.
            int trackingTarget = (int) nextThreshold;
            ServiceLocator.getEventCounterStore().counters.put(trackingKey, Long.valueOf(newStep));

            CommonUtils.putLongPref(trackingKey, newStep);
            StringBuilder builder = new StringBuilder();
            String eventKey = com.android.billingclient.api.a_2.ruleEventName(trackingTarget, config.EventKey, unit, builder);

            // The name overrides below apply only while the event counter store is active;
            // otherwise the rule-built name is kept.
            if (ServiceLocator.getEventCounterStore().isActive()) {
                if (config.ZalnoRenEventName.equalsIgnoreCase(AnalyticsKeys.COMPLETE_EVENT)) {
                    if (config.TimeType == 102) {
                        eventKey = EventTypeMapper.appendNumber(trackingTarget, "firstday_complete_");
                    } else if (config.TimeType == 100) {
                        eventKey = EventTypeMapper.appendNumber(trackingTarget, "game_complete_");
                    }
                } else if (config.ZalnoRenEventName.equalsIgnoreCase(AnalyticsKeys.DURATION_EVENT) && config.TimeType == 100) {
                    eventKey = TextJoiner.join(trackingTarget, "duration_", unit);

                }

            }

            // For seconds and minutes events this is the millisecond threshold, for example 30000
            // for 30 s; for plain and day events it is the list value itself.
            int bundleValue = (int) target;
            ZalnoRenBundle bundle = ZalnoRenBundle.of(AnalyticsKeys.VALUE_PARAM, String.valueOf(bundleValue));
            bundle.tag = eventKey;
            bundle.type = EventTypeMapper.toChannel(channel);
            // Until the dispatcher is ready, the bundle is queued and later sent by the timer task
            // in arrival order.
            if (isReady()) {
                dispatchBundle(bundle);
            } else {
                pendingBundles.add(bundle);
            }
            ZalnoRenDebug.LogD("love_common_bi", logTrace, eventKey, " targetValue=", ZalnoRenDebug.LogStr(Double.valueOf(target)), " targetValue2=", ZalnoRenDebug.LogStr(Double.valueOf(nextThreshold)), ",curCount =", ZalnoRenDebug.LogStr(count));
        }
    }

    
    /**
     * Configs whose Status is not 1, or whose TimeType is not 100, 101 or 102, are ignored.
     */
    public final void processEvents(String key, long eventKeyValue, long eventLimit, double revenue) {
        List configs = ServiceLocator.getEventCounterStore().getConfigs(key);
        if (configs != null) {

            for (int i = 0; i < configs.size(); i++) {
                ZalnoRenAnalyticsConfig config = (ZalnoRenAnalyticsConfig) configs.get(i);
                if (config.Status == 1) {
                    int timeType = config.TimeType;
                    if (timeType == 100 || timeType == 101) {

                        // Each channel keeps its own counter and step keys, so eventKeyValue is
                        // added once per channel.
                        if (config.GetFirebaseList() != null) {
                            processEventConfig(config, eventKeyValue, 1, revenue);
                        }
                        if (config.GetSingularList() != null) {
                            processEventConfig(config, eventKeyValue, 2, revenue);
                        }
                    } else if (timeType == 102) {
                        long firstOpenTime = CommonUtils.getLongPref(AnalyticsKeys.FIRST_OPEN_TIME_KEY);
                        // A zero eventLimit is treated as now; because the local is reassigned,
                        // later configs in this loop see the new value too.
                        if (eventLimit == 0L) {
                            eventLimit = System.currentTimeMillis();
                        }
                        // Only counted within TimeValue hours of the stored start time
                        if (eventLimit - firstOpenTime <= config.TimeValue * 3600000L) {
                            if (config.GetFirebaseList() != null) {
                                processEventConfig(config, eventKeyValue, 1, revenue);
                            }
                            if (config.GetSingularList() != null) {
                                processEventConfig(config, eventKeyValue, 2, revenue);
                            }
                        }
                    }
                }
            }
        }
    }
}
