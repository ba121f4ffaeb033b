/*
 * Decides whether a counting trigger fires by summing stored event records that match this rule's
 * key and the current event's relation properties within the trigger's current period. when()
 * reads the period and the current event's relation props, queries the strategy database for
 * records in the period's range, and adds the current event's own amount from getPropertyCount().
 * If the total meets the target, the matched records are deleted and the rule passes. Otherwise
 * the current event is saved as a new record so later calls can count it. Subclasses change the
 * counted amount and the comparison through getPropertyCount(), isMeetCondition() and getQuota().
 */
package cn.thinkingdata.strategy.rules.filters.analytic;

import android.text.TextUtils;
import android.util.Pair;

import logging.Logger;
import parser.RuleParser;
import cn.thinkingdata.remoteconfig.user.RemoteConfigDbHelper;
import cn.thinkingdata.strategy.core.period.Period;
import cn.thinkingdata.strategy.core.trigger.AbstractTrigger;
import cn.thinkingdata.strategy.core.trigger.entity.RelationProp;
import cn.thinkingdata.strategy.rules.annotation.Rule;
import cn.thinkingdata.strategy.rules.api.RuleContext;
import cn.thinkingdata.strategy.rules.filters.contition.EQRule;
import cn.thinkingdata.strategy.rules.support.composite.UnitRuleGroup;
import cn.thinkingdata.strategy.rules.annotation.ThenAction;
import cn.thinkingdata.strategy.rules.annotation.WhenCondition;
import cn.thinkingdata.strategy.storage.db.EventRecord;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Rule
public class EventCountRule {

    /**
     * Record key written on saved records and matched against stored ones, so only records from
     * this rule are counted or deleted by key.
     */
    private String key;
    private String eventName;
    /**
     * Target total passed to isMeetCondition(); optInt reads a missing "num" as 0.
     */
    private int num;
    private final AbstractTrigger triggerRule;

    /**
     * optString and optInt return defaults rather than throwing, so missing fields come out as
     * empty strings or 0 instead of failing construction.
     */
    public EventCountRule(JSONObject ruleJson, AbstractTrigger trigger) {

        try {
            key = ruleJson.optString("key");
            num = ruleJson.optInt("num");
            eventName = ruleJson.optString("eventName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.triggerRule = trigger;
    }

    /**
     * Amount the current event adds to the total. The base rule returns 1, so each event counts
     * once; a return of Double.MIN_VALUE makes when() return false without saving anything.
     */
    public double getPropertyCount(RuleContext context) {
        return 1;
    }

    @ThenAction
    public void then(RuleContext context) {
    }

    @WhenCondition
    public boolean when(RuleContext context) {
        try {
            // With no resolved period there is no time range to query, so when() falls through to
            // false.
            Period period = triggerRule.resolvePeriod();
            if (period != null) {

                Pair<Boolean, JSONObject> relationProps = getRelationProperties(context);
                // A failed relation-prop conversion (first == false) skips the query, and the rule
                // returns false.
                if (relationProps.first) {
                    Pair<Long, Long> timerange = period.currentRange();

                    EventRecord queryRecord = new EventRecord();

                    queryRecord.appId = triggerRule.task.appId;
                    queryRecord.clientUid = triggerRule.clientUid;
                    queryRecord.taskId = triggerRule.task.taskId;
                    queryRecord.triggerId = triggerRule.triggerId;

                    Logger.info("EventName：" + eventName + " Start ：" + RuleParser.formatTime(timerange.first) + " End ：" + RuleParser.formatTime(timerange.second));

                    // The range bounds come from the period, and the ids set above on queryRecord
                    // are passed along to select the stored records.
                    ArrayList<EventRecord> list = RemoteConfigDbHelper.getStrategyDb().queryEvents(queryRecord, timerange.first, timerange.second);
                    Pair<Double, List<String>> eventCount = getEventCount(list, relationProps.second);

                    double propertyCount = getPropertyCount(context);
                    // Double.MIN_VALUE is the "no usable amount" value returned by
                    // getPropertyCount(); in that case nothing is compared or saved.
                    if (propertyCount != Double.MIN_VALUE) {
                        double count = eventCount.first;
                        // The current event's amount is added only while the trigger's period is
                        // active. Example with num = 3: two matching stored records of num 1 plus
                        // propertyCount 1 gives 3, which meets 3; with an inactive period the
                        // count stays 2 and the event is saved instead.
                        boolean periodActive = triggerRule.period != null ? triggerRule.period.isActive() : false;
                        if (periodActive) {
                            count += propertyCount;
                        }
                        Logger.info("EventName：" + eventName + getQuota() + " Trigger Count：" + count + " Target Count：" + num);
                        if (isMeetCondition(count, num)) {
                            // Meeting the target consumes the records that were counted, so the
                            // next firing starts its count again.
                            RemoteConfigDbHelper.getStrategyDb().deleteEventsById(eventCount.second);
                            if (triggerRule.triggerType == 0) {
                                // For trigger type 0 the records under the trigger's event keys
                                // and this rule's key are cleared as well.
                                RemoteConfigDbHelper.getStrategyDb().deleteEventsByKey(triggerRule.eventKeys, key);
                            }
                            return true;
                        } else {
                            // The saved record keeps this rule's key, the event's amount, and its
                            // relation props as a JSON string; getEventCount() later matches on
                            // that key and isRelationEq() parses that string.
                            queryRecord.key = key;
                            queryRecord.num = propertyCount;
                            queryRecord.event = relationProps.second.toString();
                            RemoteConfigDbHelper.getStrategyDb().insertEvent(queryRecord);
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the query, parsing or storage steps is printed and the rule returns
            // false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sums num over records whose key equals this rule's key and whose relation props match, and
     * collects their ids for deletion. Example: records (key k, num 1), (key k, num 2) give (3.0,
     * [id1, id2]).
     */
    private Pair<Double, List<String>> getEventCount(List<EventRecord> list, JSONObject relationProps) {
        List<String> deleteIds = new ArrayList<>();
        double count = 0;
        for (EventRecord item : list) {
            if (TextUtils.equals(item.key, key) && isRelationEq(relationProps, item.event)) {
                count += item.num;
                deleteIds.add(item.id + "");
            } else {
                // A non-matching record whose key is on the trigger's blacklist ends the scan, so
                // matching records after it in the list are not counted or deleted.
                if (triggerRule.blackListNames.contains(item.key)) {
                    //黑名单 中断
                    break;
                }
            }
        }
        return new Pair<>(count, deleteIds);
    }

    public String getQuota() {
        return "";
    }

    /**
     * Compares the current event's relation props with a stored record's JSON; returns true when
     * each prop present on the current event equals the stored value.
     */
    private boolean isRelationEq(JSONObject relationProps, String relationContent) {
        // A trigger with no relation props treats every record as related.
        if (triggerRule.relationProps.size() == 0) {
            return true;
        }
        //事件关联属性为空时判断
        if (TextUtils.isEmpty(relationContent) && relationProps.length() == 0) {
            return true;
        }
        try {
            //事件关联属性数量不相同则不等
            JSONObject contentJson = new JSONObject(relationContent);
            // Both sides must carry the same number of props; for example {a:1} against {a:1,b:2}
            // is false before any value is compared.
            if (relationProps.length() != contentJson.length()) {
                return false;
            }

            UnitRuleGroup compositeRule = new UnitRuleGroup();
            RuleContext context = new RuleContext();
            int size = triggerRule.relationProps.size();
            for (int i = 0; i < size; i++) {
                RelationProp prop = (RelationProp) triggerRule.relationProps.get(i);
                JSONObject ruleJson = new JSONObject();

                String propName = prop.columnName;
                Object value = relationProps.opt(propName);
                // Props absent from the current event add no sub-rule, so they are not compared.
                if (value == null) {
                    continue;
                }
                ruleJson.put("calcuSymbol", "C00");
                ruleJson.put("columnName", propName);
                ruleJson.put("columnType", prop.columnType);
                JSONArray ftv = new JSONArray();
                // The stored record's value becomes the EQRule's expected value, while the current
                // event's value is placed in the context under the same name for evaluation.
                ftv.put(contentJson.opt(propName));
                ruleJson.put("ftv", ftv);
                EQRule ruleImpl = new EQRule(ruleJson);
                compositeRule.addRule(ruleImpl);
                context.put(propName, value);
            }

            Logger.info("TriggerID：" + triggerRule.triggerId + "------start relation properties------");
            boolean result = compositeRule.evaluate(context);
            Logger.info("TriggerID：" + triggerRule.triggerId + "------end relation properties------result is " + result);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stored content that does not parse as JSON (JSONException) ends here as not related.
        return false;
    }

    /**
     * Builds the current event's relation props from the context, typed by prop.columnType. Props absent
     * from the context are left out. Any cast or parse failure, such as "abc" for integer, returns
     * (false, null), and when() is then false.
     */
    private Pair<Boolean, JSONObject> getRelationProperties(RuleContext ruleContext) {
        JSONObject relationProperties = new JSONObject();

        int size = triggerRule.relationProps.size();
        for (int i = 0; i < size; i++) {
            RelationProp prop = (RelationProp) triggerRule.relationProps.get(i);
            Object value = ruleContext.get(prop.columnName);
            if (value == null) {
                continue;
            }
            try {
                switch (prop.columnType) {
                    case "varchar":
                        String valueStr = (String) value;
                        relationProperties.put(prop.columnName, valueStr);
                        break;
                    case "timestamp":
                        String valueTime = (String) value;
                        relationProperties.put(prop.columnName, valueTime);
                        break;
                    case "integer":
                        int valueInt = Integer.parseInt(value.toString());
                        relationProperties.put(prop.columnName, valueInt);
                        break;
                    case "bigint":
                        long valueLong = Long.parseLong(value.toString());
                        relationProperties.put(prop.columnName, valueLong);
                        break;
                    case "double":
                        double valueDouble = Double.parseDouble(value.toString());
                        relationProperties.put(prop.columnName, valueDouble);
                        break;
                    case "decimal":
                        BigDecimal valueDecimal = (BigDecimal) value;
                        relationProperties.put(prop.columnName, valueDecimal);
                        break;
                    default:
                        relationProperties.put(prop.columnName, value);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new Pair<>(false, null);
            }
        }
        return new Pair<>(true, relationProperties);
    }

    /**
     * Default test is count >= target; for example 3 against 3 passes and 2 against 3 does not.
     */
    public boolean isMeetCondition(double count, double target) {
        return count >= target;
    }
}
