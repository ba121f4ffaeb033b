/*
 * Changes the row test of ARRAY_ROW_EXIST_INCLUDERule from "some row passes" to "every row
 * passes". Row parsing, filter building and the zone offset handoff stay in the parent's
 * executeWhen().
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.Rule;
import cn.thinkingdata.strategy.rules.annotation.ThenAction;
import cn.thinkingdata.strategy.rules.annotation.WhenCondition;
import cn.thinkingdata.strategy.rules.api.RuleContext;
import cn.thinkingdata.strategy.rules.support.composite.CompositeRule;

import java.util.List;

import org.json.JSONObject;

//所有行满足
@Rule
public class ARRAY_ROW_ALL_INCLUDERule extends ARRAY_ROW_EXIST_INCLUDERule {

    public ARRAY_ROW_ALL_INCLUDERule(JSONObject ruleJson, double zoneOffset) {
        super(ruleJson, zoneOffset);
    }

    @Override
    @ThenAction
    public void then(RuleContext context) {

    }

    @Override
    @WhenCondition
    public boolean when(RuleContext context) {
        return isCondition(context);
    }

    @Override
    public boolean isRowTypeCondition(CompositeRule compositeRule, List<RuleContext> values, Object timeZone) {
        if (compositeRule == null) {
            return false;
        }
        // Each row gets the event's #zone_offset before evaluation; the first failing row ends the
        // loop. An empty row list returns true.
        for (RuleContext item : values) {
            item.put("#zone_offset", timeZone);
            boolean result = compositeRule.evaluate(item);
            if (!result) {
                return false;
            }
        }
        return true;
    }
}
