/*
 * Base of the property filters: the constructor reads the symbol, column and comparison values
 * from the rule JSON. isCondition looks the column up in a RuleContext and passes any value found
 * to the subclass's executeWhen.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.api.RuleContext;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A filter on one property: {calcuSymbol, columnName, columnType, ftv:[values]}. Subclasses
 * compare the property's value with ftv.
 */
public abstract class PropertiesRule {
    public final JSONObject ruleJson;
    public final String symbol;
    public final String columnName;
    public final String columnType;
    public final List<Object> ftv = new ArrayList<>();

    public PropertiesRule(JSONObject ruleJson) {
        this.ruleJson = ruleJson;
        symbol = ruleJson.optString("calcuSymbol");
        columnName = ruleJson.optString("columnName");
        columnType = ruleJson.optString("columnType");
        JSONArray values = ruleJson.optJSONArray("ftv");
        // A missing or non-array ftv leaves the list empty, so a subclass comparing against it has
        // nothing to match.
        for (int i = 0; values != null && i < values.length(); i++) {
            ftv.add(values.opt(i));
        }
    }

    public abstract boolean executeWhen(Object value, RuleContext context);

    /** False when the property is absent or the comparison throws. */
    public boolean isCondition(RuleContext context) {
        Object value = context.get(columnName);
        boolean result = false;
        if (value != null) {
            try {
                result = executeWhen(value, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.info("CalcuSymbol：" + symbol + " ColumnName：" + columnName + " Value：" + value + " Ftv:" + ftv
                + " Result：" + result);
        return result;
    }
}
