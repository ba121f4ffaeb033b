/*
 * Base for task triggers. The constructor builds the trigger's own counting Period from
 * periodTimeSymbol, then calls parseEvents. parseEvents records each event name and key and adds
 * one rule group per event to ruleGroup. Subclasses decide how the period is resolved and how a
 * RuleContext is evaluated against ruleGroup. Failures are printed, not thrown, so period can be
 * null and the event lists can be partly filled.
 */
package cn.thinkingdata.strategy.core.trigger;

import androidx.recyclerview.widget.P0_2;

import parser.RuleParser;

import config.PeriodConfig;

import cn.thinkingdata.strategy.core.period.MonthPeriod;
import cn.thinkingdata.strategy.core.period.Period;
import cn.thinkingdata.strategy.core.period.WeekPeriod;
import cn.thinkingdata.strategy.core.task.StrategyTask;
import cn.thinkingdata.strategy.rules.api.RuleContext;
import cn.thinkingdata.strategy.rules.filters.contition.EQRule;
import cn.thinkingdata.strategy.rules.filters.factory.RuleFactory;
import cn.thinkingdata.strategy.rules.support.composite.ActivationRuleGroup;
import cn.thinkingdata.strategy.rules.support.composite.CompositeRule;
import cn.thinkingdata.strategy.rules.support.composite.UnitRuleGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractTrigger {
    public final int triggerId;
    public final String clientUid;
    public final StrategyTask task;
    public final Period period;
    public final ActivationRuleGroup ruleGroup;
    public final int triggerType;
    /**
     * eventNames and eventKeys grow together, one entry per event object, so index i in both
     * refers to the same event.
     */
    public final ArrayList eventNames;
    public final ArrayList eventKeys;
    public final ArrayList blackListNames;
    public final ArrayList relationProps;

    public AbstractTrigger(StrategyTask strategyTask, JSONObject triggerJson, int triggerType, int triggerId) {
        this.triggerType = triggerType;
        this.eventNames = new ArrayList();
        this.eventKeys = new ArrayList();
        this.blackListNames = new ArrayList();
        this.relationProps = new ArrayList();
        this.task = strategyTask;
        // The task's owner is the client uid the task was loaded for.
        this.clientUid = strategyTask.ownerId;
        this.triggerId = triggerId;
        this.ruleGroup = new ActivationRuleGroup();
        double tzOffset = strategyTask.tzOffset;
        Period period = null;
        try {
            String periodStart = triggerJson.optString("periodStart");
            String periodEnd = triggerJson.optString("periodEnd");
            PeriodConfig periodConfig = new PeriodConfig();
            periodConfig.startDate = periodStart;
            periodConfig.endDate = periodEnd;
            periodConfig.tzOffset = tzOffset;
            periodConfig.dateFormat = "yyyy-MM-dd HH:mm:ss";
            String periodSymbol = triggerJson.optString("periodTimeSymbol");
            P0_2 cycleConfig = new P0_2();
            // Every cycle built here spans a single unit; only the unit and start fields differ by
            // symbol.
            cycleConfig.number = 1;
            // Map the period symbol to the kind of period the trigger is counted in
            int periodKind;
            // A missing or unrecognised symbol maps to -1, which matches no branch below, so
            // period stays null.
            switch (periodSymbol) {
                case "TS01":
                    periodKind = 0;
                    break;
                case "TS02":
                    periodKind = 1;
                    break;
                case "TS03":
                    periodKind = 2;
                    break;
                case "TS04":
                    periodKind = 3;
                    break;
                case "TS05":
                    periodKind = 4;
                    break;
                default:
                    periodKind = -1;
                    break;
            }
            // TS01 uses unit 1 plus a start time parsed from dayStartTime into cycleConfig.
            if (periodKind == 0) {
                String dayStartTime = triggerJson.optString("dayStartTime");
                cycleConfig.unit = 1;
                RuleParser.parseStartTime(dayStartTime, cycleConfig);
                period = new Period(periodConfig, cycleConfig);
            } else if (periodKind == 1) {
                // TS02 ignores cycleConfig and builds the same kind-3 Period used for the whole
                // task.
                period = new Period(periodConfig, null, 3);
            } else if (periodKind == 2) {
                // TS03 adds a startDay from the JSON to unit 2 and the parsed start time, and
                // builds a WeekPeriod.
                String dayStartTime = triggerJson.optString("dayStartTime");
                cycleConfig.unit = 2;
                cycleConfig.startDay = triggerJson.optInt("startDay");
                RuleParser.parseStartTime(dayStartTime, cycleConfig);
                period = new WeekPeriod(periodConfig, cycleConfig);
            } else if (periodKind == 3) {
                // TS04 sets a startDay but parses no dayStartTime, unlike TS01 and TS03.
                cycleConfig.unit = 3;
                cycleConfig.startDay = triggerJson.optInt("startDay");
                period = new MonthPeriod(periodConfig, cycleConfig);
            } else if (periodKind == 4) {
                period = new Period(periodConfig, null, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned once after the try, so the final field is set even when period parsing threw
        // partway.
        this.period = period;
        try {
            // This is a virtual call from a constructor, so a subclass override runs before the
            // subclass constructor body. It must not rely on fields that the subclass sets in its
            // constructor or initializers.
            this.parseEvents(triggerJson);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public abstract Period resolvePeriod();

    /**
     * Builds one UnitRuleGroup per event, in this order: an EQ rule on #event_name with the
     * event's own name, then the optional composite filter from relation and filts, then the
     * analytics rule. Each group is added to ruleGroup.
     */
    public void parseEvents(JSONObject triggerJson) throws JSONException {
        JSONArray eventsJson = triggerJson.optJSONArray("events");
        if (eventsJson != null) {
            for (int i = 0; i < eventsJson.length(); i++) {
                JSONObject eventJson = eventsJson.optJSONObject(i);
                if (eventJson != null) {
                    String eventName = eventJson.optString("eventName");
                    this.eventNames.add(eventName);
                    this.eventKeys.add(eventJson.optString("key"));
                    // When no analytics rule is produced, the name and key are still recorded, so
                    // containsEvent reports the event, but it adds nothing to ruleGroup.
                    Object analyticsRule = RuleFactory.createAnalyticsRule(eventJson, this);
                    if (analyticsRule != null) {
                        UnitRuleGroup unitRuleGroup = new UnitRuleGroup();
                        CompositeRule filterRule = RuleParser.buildCompositeRule(eventJson.optInt("relation"), eventJson.optJSONArray("filts"), this.task.tzOffset);
                        // The JSON is built in the shape EQRule reads, with the event name as the
                        // only value. This ties each group to events of that one name.
                        JSONObject nameCheck = new JSONObject();
                        nameCheck.put("calcuSymbol", "C00");
                        nameCheck.put("columnName", "#event_name");
                        nameCheck.put("columnType", "varchar");
                        JSONArray nameValues = new JSONArray();
                        nameValues.put(eventName);
                        nameCheck.put("ftv", nameValues);
                        unitRuleGroup.addRule(new EQRule(nameCheck));
                        if (filterRule != null) {
                            unitRuleGroup.addRule(filterRule);
                        }
                        unitRuleGroup.addRule(analyticsRule);
                        this.ruleGroup.addRule(unitRuleGroup);
                    }
                }
            }
        }
    }

    public abstract boolean evaluate(RuleContext ruleContext);

    /**
     * Matches on recorded names only; this includes events whose analytics rule was null.
     */
    public boolean containsEvent(String eventName) {
        return this.eventNames.contains(eventName);
    }
}
