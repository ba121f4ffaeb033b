/*
 * Equality filter that passes when the property's value matches any value in ftv. The column type
 * picks a numeric or a text comparison. Its when method is the condition that rule groups call.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.Rule;
import cn.thinkingdata.strategy.rules.annotation.ThenAction;
import cn.thinkingdata.strategy.rules.annotation.WhenCondition;
import cn.thinkingdata.strategy.rules.api.RuleContext;

import java.math.BigDecimal;

import org.json.JSONObject;

// 等于 (C00): the value equals one of the ftv values.
@Rule
public class EQRule extends PropertiesRule {
    public EQRule(JSONObject ruleJson) {
        super(ruleJson);
    }

    /** Numeric columns compare by value (1 equals 1.0); other columns compare as text. */
    @Override
    public boolean executeWhen(Object value, RuleContext context) {
        boolean numeric = "integer".equals(columnType) || "bigint".equals(columnType)
                || "double".equals(columnType) || "decimal".equals(columnType);
        for (Object item : ftv) {
            // BigDecimal comparison treats 1 and 1.00 as equal, which equals() would not; a value
            // or ftv entry that is not a number makes it throw, and isCondition then reports
            // false.
            if (numeric ? new BigDecimal(value.toString()).compareTo(new BigDecimal(item.toString())) == 0
                    : value.toString().equals(String.valueOf(item))) {
                return true;
            }
        }
        return false;
    }

    @ThenAction
    public void then(RuleContext context) {
    }

    @WhenCondition
    public boolean when(RuleContext context) {
        return isCondition(context);
    }
}
