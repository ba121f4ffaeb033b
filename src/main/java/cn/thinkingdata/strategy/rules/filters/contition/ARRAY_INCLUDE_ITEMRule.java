/*
 * Passes when an array(varchar) property holds at least one of the rule's ftv values. The
 * inherited isCondition() supplies the value to executeWhen(). Any other column type fails.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import parser.RuleParser;
import cn.thinkingdata.strategy.rules.annotation.Rule;
import cn.thinkingdata.strategy.rules.annotation.ThenAction;
import cn.thinkingdata.strategy.rules.annotation.WhenCondition;
import cn.thinkingdata.strategy.rules.api.RuleContext;

import java.util.List;

import org.json.JSONObject;

//包含指定元素
@Rule
public class ARRAY_INCLUDE_ITEMRule extends PropertiesRule {

    public ARRAY_INCLUDE_ITEMRule(JSONObject ruleJson) {
        super(ruleJson);
    }

    @Override
    public boolean executeWhen(Object value, RuleContext context) {
        if ("array(varchar)".equals(columnType)) {
            List<String> arrayValue = RuleParser.toStringList(value);
            return isArrayVarCondition(arrayValue);

        } else {
            return false;
        }
    }

    @ThenAction
    public void then(RuleContext context) {
    }

    @WhenCondition
    public boolean when(RuleContext context) {
        return isCondition(context);

    }

    public boolean isArrayVarCondition(List<String> value) {
        for (Object item : ftv) {
            // Each ftv entry is compared as a string; example ftv ["a","b"] against ["c","b"]
            // matches on "b"; an empty ftv never matches.
            if (value.contains(item.toString())) {
                return true;
            }
        }
        return false;
    }

}
