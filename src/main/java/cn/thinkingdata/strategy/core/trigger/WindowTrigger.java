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

/**
 * Adds an optional window over the base period and blacklist events that are recorded rather than
 * triggered.
 */
public final class WindowTrigger extends AbstractTrigger {
    /**
     * Both fields are set from parseEvents during the super constructor. Giving them initializers
     * would overwrite those values once super() returns.
     */
    public ActivationRuleGroup blackListRules;
    public P0_2 windowConfig;

    @Override
    public final Period resolvePeriod() {
        // With no window configured, the base period is returned unchanged. Otherwise a new period
        // covers the base period's current range and uses windowConfig.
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
    public final void parseEvents(JSONObject jSONObject) throws JSONException {
        super.parseEvents(jSONObject);
        int windowGap = jSONObject.optInt("windowGap");
        int timeUnit = TimeUnits.parseUnit(jSONObject.optString("windowGapTimeUnit"));
        // The window is set only for a positive gap and a recognised unit. Otherwise windowConfig
        // stays null. For example, windowGap 3 with a valid unit sets 3 and that unit.
        if (windowGap > 0 && timeUnit != 0) {
            P0_2 gapConfig = new P0_2();
            this.windowConfig = gapConfig;
            gapConfig.number = windowGap;
            gapConfig.unit = timeUnit;
        }
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("relationProps");
        if (jSONArrayOptJSONArray != null) {
            for (int i = 0; i < jSONArrayOptJSONArray.length(); i++) {
                JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(i);
                if (jSONObjectOptJSONObject != null) {
                    String strOptString = jSONObjectOptJSONObject.optString("columnName");
                    String strOptString2 = jSONObjectOptJSONObject.optString("columnType");
                    // A relation prop needs both column name and type; entries missing either are
                    // dropped.
                    if (!TextUtils.isEmpty(strOptString) && !TextUtils.isEmpty(strOptString2)) {
                        RelationProp relationProp = new RelationProp();
                        relationProp.columnName = strOptString;
                        relationProp.columnType = strOptString2;
                        this.relationProps.add(relationProp);
                    }
                }
            }
        }
        JSONArray jSONArrayOptJSONArray2 = jSONObject.optJSONArray("blackList");
        if (jSONArrayOptJSONArray2 != null) {
            // This is created only when a blackList array is present. So blackListRules is
            // non-null whenever blackListNames has entries.
            this.blackListRules = new ActivationRuleGroup();
            for (int i2 = 0; i2 < jSONArrayOptJSONArray2.length(); i2++) {
                JSONObject jSONObjectOptJSONObject2 = jSONArrayOptJSONArray2.optJSONObject(i2);
                if (jSONObjectOptJSONObject2 != null) {
                    String strOptString3 = jSONObjectOptJSONObject2.optString("eventName");
                    this.blackListNames.add(strOptString3);
                    // Blacklist groups hold only the name check and optional filter, with no
                    // analytics rule.
                    UnitRuleGroup unitRuleGroup = new UnitRuleGroup();
                    CompositeRule filterRule = RuleParser.buildCompositeRule(jSONObjectOptJSONObject2.optInt("relation"), jSONObjectOptJSONObject2.optJSONArray("filts"), this.task.tzOffset);
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("calcuSymbol", "C00");
                    jSONObject2.put("columnName", "#event_name");
                    jSONObject2.put("columnType", "varchar");
                    JSONArray jSONArray = new JSONArray();
                    jSONArray.put(strOptString3);
                    jSONObject2.put("ftv", jSONArray);
                    unitRuleGroup.addRule(new EQRule(jSONObject2));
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
            return false;
        }
        StringBuilder sb3 = new StringBuilder("TriggerID：");
        sb3.append(this.triggerId);
        sb3.append("------start trigger rules------");
        Logger.log(sb3.toString());
        // There is no eventNames check here. The name match comes from the EQ rule inside each
        // unit group.
        boolean result = this.ruleGroup.evaluate(ruleContext);
        StringBuilder sb4 = new StringBuilder("TriggerID：");
        sb4.append(this.triggerId);
        sb4.append("------end trigger rules------result is ");
        sb4.append(result);
        Logger.log(sb4.toString());
        return result;
    }

    @Override
    public final boolean containsEvent(String str) {
        // Blacklist names are included so that blacklisted events reach evaluate and can be
        // recorded.
        return this.eventNames.contains(str) || this.blackListNames.contains(str);
    }

    public WindowTrigger(StrategyTask strategyTask, JSONObject jSONObject, int triggerType, int triggerId) {
        super(strategyTask, jSONObject, triggerType, triggerId);
    }
}
