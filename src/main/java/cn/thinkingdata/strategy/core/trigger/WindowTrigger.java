/*
 * A trigger with three extra features read from its JSON: an optional window gap that narrows the
 * period, relation properties, and a blacklist of events. These are parsed in the parseEvents
 * override that the base constructor calls, after the normal event rules are built. During
 * evaluation, a blacklisted event name is checked against its own rules and stored as an event
 * record when they match. The trigger then reports false without looking at ruleGroup.
 */
package cn.thinkingdata.strategy.core.trigger;

import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.P0_2;

import timeunit.TimeUnits;

import logging.Logger;

import parser.RuleParser;

import config.PeriodConfig;

import cn.thinkingdata.remoteconfig.user.RemoteConfigDbHelper;
import cn.thinkingdata.strategy.core.period.Period;
import cn.thinkingdata.strategy.core.task.StrategyTask;
import cn.thinkingdata.strategy.core.trigger.entity.RelationProp;
import cn.thinkingdata.strategy.rules.api.RuleContext;
import cn.thinkingdata.strategy.rules.filters.contition.EQRule;
import cn.thinkingdata.strategy.rules.support.composite.ActivationRuleGroup;
import cn.thinkingdata.strategy.rules.support.composite.CompositeRule;
import cn.thinkingdata.strategy.rules.support.composite.UnitRuleGroup;
import cn.thinkingdata.strategy.storage.db.EventRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WindowTrigger extends AbstractTrigger {
    /**
     * Left null when the JSON has no blackList array; blackListNames is filled only in the same
     * branch that creates it.
     */
    public ActivationRuleGroup blackListRules;
    /**
     * Set only when windowGap is positive and the gap unit parses to a non-zero code.
     */
    public P0_2 windowConfig;

    /**
     * With no window, the base period is returned as is. Otherwise a new kind-2 Period is built
     * whose start and end are the bounds of the base period's currentRange, cycled by the window
     * config. For windowGap 30, the result covers that range with a 30-unit cycle.
     */
    @Override
    public final Period resolvePeriod() {
        Period period = this.period;
        if (period == null) {
            return null;
        }
        if (this.windowConfig == null) {
            return period;
        }
        Pair pairCurrentRange = period.currentRange();
        PeriodConfig periodConfig = new PeriodConfig();
        periodConfig.startTime = (Long) pairCurrentRange.first;
        periodConfig.endTime = (Long) pairCurrentRange.second;
        return new Period(periodConfig, this.windowConfig, 2);
    }

    @Override
    public final void parseEvents(JSONObject triggerJson) throws JSONException {
        // Runs first so the normal event groups and eventNames exist before the window and
        // blacklist data are added.
        super.parseEvents(triggerJson);
        int windowGap = triggerJson.optInt("windowGap");
        int timeUnit = TimeUnits.parseUnit(triggerJson.optString("windowGapTimeUnit"));
        if (windowGap > 0 && timeUnit != 0) {
            P0_2 gapConfig = new P0_2();
            this.windowConfig = gapConfig;
            gapConfig.number = windowGap;
            gapConfig.unit = timeUnit;
        }
        JSONArray relationPropsJson = triggerJson.optJSONArray("relationProps");
        if (relationPropsJson != null) {
            for (int i = 0; i < relationPropsJson.length(); i++) {
                JSONObject propJson = relationPropsJson.optJSONObject(i);
                if (propJson != null) {
                    String columnName = propJson.optString("columnName");
                    String columnType = propJson.optString("columnType");
                    // Entries with an empty column name or type are dropped.
                    if (!TextUtils.isEmpty(columnName) && !TextUtils.isEmpty(columnType)) {
                        RelationProp relationProp = new RelationProp();
                        relationProp.columnName = columnName;
                        relationProp.columnType = columnType;
                        this.relationProps.add(relationProp);
                    }
                }
            }
        }
        JSONArray blackListJson = triggerJson.optJSONArray("blackList");
        if (blackListJson != null) {
            // Even an empty blackList array creates a group; it just holds no rules.
            this.blackListRules = new ActivationRuleGroup();
            for (int i = 0; i < blackListJson.length(); i++) {
                JSONObject blackListEntry = blackListJson.optJSONObject(i);
                if (blackListEntry != null) {
                    String blackListName = blackListEntry.optString("eventName");
                    this.blackListNames.add(blackListName);
                    UnitRuleGroup unitRuleGroup = new UnitRuleGroup();
                    // Blacklist groups hold only the name check and the optional filter; no
                    // analytics rule is added, unlike normal event groups.
                    CompositeRule filterRule = RuleParser.buildCompositeRule(blackListEntry.optInt("relation"), blackListEntry.optJSONArray("filts"), this.task.tzOffset);
                    JSONObject nameCheck = new JSONObject();
                    nameCheck.put("calcuSymbol", "C00");
                    nameCheck.put("columnName", "#event_name");
                    nameCheck.put("columnType", "varchar");
                    JSONArray nameValues = new JSONArray();
                    nameValues.put(blackListName);
                    nameCheck.put("ftv", nameValues);
                    unitRuleGroup.addRule(new EQRule(nameCheck));
                    if (filterRule != null) {
                        unitRuleGroup.addRule(filterRule);
                    }
                    this.blackListRules.addRule(unitRuleGroup);
                }
            }
        }
    }

    @Override
    public final boolean evaluate(RuleContext ruleContext) {
        Object eventName = ruleContext.getValue("#event_name");
        // A blacklisted event never triggers; when its rules match it is recorded instead
        if (eventName != null && this.blackListNames.contains(eventName.toString())) {
            StringBuilder sb = new StringBuilder("BlackList Event:");
            sb.append(eventName);
            sb.append("------start trigger rules------");
            Logger.log(sb.toString());
            // A name on the blacklist takes this path even if it also appears in eventNames, so
            // ruleGroup is never evaluated for it.
            boolean blackListResult = this.blackListRules.evaluate(ruleContext);
            StringBuilder sb2 = new StringBuilder("BlackList Event:");
            sb2.append(eventName);
            sb2.append("------end trigger rules------result is ");
            sb2.append(blackListResult);
            Logger.log(sb2.toString());
            if (blackListResult) {
                EventRecord eventRecord = new EventRecord();
                eventRecord.appId = this.task.appId;
                eventRecord.clientUid = this.clientUid;
                eventRecord.taskId = this.task.taskId;
                eventRecord.key = eventName.toString();
                eventRecord.triggerId = this.triggerId;
                eventRecord.num = 1.0d;
                // clientUid is the task's owner id. Each matching blacklist event adds one record
                // with count 1.
                RemoteConfigDbHelper.getStrategyDb().insertEvent(eventRecord);
            }
            // Returns false whether or not the blacklist rules matched.
            return false;
        }
        StringBuilder sb3 = new StringBuilder("TriggerID：");
        sb3.append(this.triggerId);
        sb3.append("------start trigger rules------");
        Logger.log(sb3.toString());
        boolean result = this.ruleGroup.evaluate(ruleContext);
        StringBuilder sb4 = new StringBuilder("TriggerID：");
        sb4.append(this.triggerId);
        sb4.append("------end trigger rules------result is ");
        sb4.append(result);
        Logger.log(sb4.toString());
        return result;
    }

    @Override
    public final boolean containsEvent(String eventName) {
        return this.eventNames.contains(eventName) || this.blackListNames.contains(eventName);
    }

    public WindowTrigger(StrategyTask strategyTask, JSONObject triggerJson, int triggerType, int triggerId) {
        super(strategyTask, triggerJson, triggerType, triggerId);
    }
}
