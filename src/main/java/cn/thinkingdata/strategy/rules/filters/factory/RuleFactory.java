/*
 * Turns rule JSON into rule objects. A trigger's event entry becomes a count or property-sum rule,
 * and a filter becomes the comparison rule named by its calcuSymbol, with some filters also taking
 * the time zone offset. Callers get a plain Object and must handle the null returned for an
 * unknown symbol.
 */
package cn.thinkingdata.strategy.rules.filters.factory;

import cn.thinkingdata.strategy.core.trigger.AbstractTrigger;
import cn.thinkingdata.strategy.rules.filters.analytic.EventCountRule;
import cn.thinkingdata.strategy.rules.filters.analytic.PropertySumCountRule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_INCLUDE_ITEMRule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_ITEM_POSRule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_NULLRule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_ROW_ALL_INCLUDERule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_ROW_EXIST_INCLUDERule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_ROW_NONE_EXISTRule;
import cn.thinkingdata.strategy.rules.filters.contition.EQRule;
import cn.thinkingdata.strategy.rules.filters.contition.GTERule;

import org.json.JSONObject;

public class RuleFactory {
    /**
     * The count rule of a trigger's event entry. With a quota property in taPropQuota the entry
     * sums that property and compares with uceCalcuSymbol; otherwise it counts events.
     */
    public static Object createAnalyticsRule(JSONObject eventJson, AbstractTrigger trigger) {
        JSONObject propQuota = eventJson.optJSONObject("taPropQuota");
        // Without taPropQuota, or with no quota key in it, the quota is empty and the entry
        // becomes an EventCountRule.
        String quota = propQuota == null ? "" : propQuota.optString("quota");
        if (quota.isEmpty()) {
            return new EventCountRule(eventJson, trigger);
        }
        // The quota names the property to sum, and uceCalcuSymbol is passed on as given for the
        // comparison.
        return new PropertySumCountRule(eventJson, trigger, quota, eventJson.optString("uceCalcuSymbol"));
    }

    /** The filter for a calcuSymbol (C00 equal, C030 greater or equal, the array symbols); null if unknown. */
    public static Object createFilterRule(JSONObject filterJson, double tzOffset) {
        // Symbols match exactly and case-sensitively; an absent calcuSymbol, like any other
        // unlisted one, falls to the default and yields null.
        switch (filterJson.optString("calcuSymbol")) {
            case "C00":
                return new EQRule(filterJson);
            case "C030":
                return new GTERule(filterJson, tzOffset);
            case "ARRAY_INCLUDE_ITEM":
                return new ARRAY_INCLUDE_ITEMRule(filterJson);
            case "ARRAY_ITEM_POS":
                return new ARRAY_ITEM_POSRule(filterJson, tzOffset);
            case "ARRAY_NULL":
                return new ARRAY_NULLRule(filterJson);
            case "ARRAY_ROW_ALL_INCLUDE":
                return new ARRAY_ROW_ALL_INCLUDERule(filterJson, tzOffset);
            case "ARRAY_ROW_EXIST_INCLUDE":
                return new ARRAY_ROW_EXIST_INCLUDERule(filterJson, tzOffset);
            case "ARRAY_ROW_NONE_EXIST":
                return new ARRAY_ROW_NONE_EXISTRule(filterJson, tzOffset);
            default:
                return null;
        }
    }
}
