/*
 * Inverts the row test of ARRAY_ROW_EXIST_INCLUDERule: the rule passes only when no row satisfies
 * the nested filters. Parsing and filter building are inherited from executeWhen().
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.Rule;
import cn.thinkingdata.strategy.rules.annotation.ThenAction;
import cn.thinkingdata.strategy.rules.annotation.WhenCondition;
import cn.thinkingdata.strategy.rules.api.RuleContext;
import cn.thinkingdata.strategy.rules.support.composite.CompositeRule;

import java.util.List;

import org.json.JSONObject;

@Rule
public class ARRAY_ROW_NONE_EXISTRule extends ARRAY_ROW_EXIST_INCLUDERule {
    public ARRAY_ROW_NONE_EXISTRule(JSONObject ruleJson, double zoneOffset) {
        super(ruleJson, zoneOffset);
    }

    @Override
    public boolean isRowTypeCondition(CompositeRule compositeRule, List<RuleContext> values, Object timeZone) {
        if (compositeRule == null) {
            return false;
        }
        //无条件满足时返回 true
        for (RuleContext item : values) {
            item.put("#zone_offset", timeZone);
            boolean result = compositeRule.evaluate(item);
            if (result) {
                return false;
            }
        }
        return true;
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
}
