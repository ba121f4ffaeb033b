/*
 * Passes only when the configured column is absent or null in the event context. when() reads the
 * value directly instead of calling isCondition(), and executeWhen() always returns false, so any
 * path that goes through it never passes.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import logging.Logger;
import cn.thinkingdata.strategy.rules.annotation.Rule;
import cn.thinkingdata.strategy.rules.annotation.ThenAction;
import cn.thinkingdata.strategy.rules.annotation.WhenCondition;
import cn.thinkingdata.strategy.rules.api.RuleContext;

import org.json.JSONObject;

//数组类型为空
@Rule
public class ARRAY_NULLRule extends PropertiesRule {
    public ARRAY_NULLRule(JSONObject ruleJson) {
        super(ruleJson);
    }

    @Override
    public boolean executeWhen(Object value, RuleContext context) {
        return false;
    }

    @ThenAction
    public void then(RuleContext context) {
    }

    @WhenCondition
    public boolean when(RuleContext context) {
        try {
            Object value = context.get(columnName);
            boolean isNull = value == null;
            // Logs the symbol, column, value and ftv with the outcome before returning.
            Logger.info("CalcuSymbol：" + symbol + " ColumnName：" + columnName + " Value：" + value + " Ftv:" + ftv.toString() + " Result：" + isNull);
            return isNull;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
