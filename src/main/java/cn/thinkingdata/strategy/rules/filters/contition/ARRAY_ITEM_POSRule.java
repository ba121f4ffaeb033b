/*
 * Tests one element of an array(varchar) property, picked by position, against a nested condition.
 * ftv must hold exactly three entries: the position, the nested operator symbol, and a JSON array
 * string of expected values. The chosen element is placed under a fixed column name in a fresh
 * context, and a varchar rule for that name is built through RuleFactory and evaluated.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import parser.RuleParser;
import cn.thinkingdata.strategy.rules.annotation.Rule;
import cn.thinkingdata.strategy.rules.annotation.ThenAction;
import cn.thinkingdata.strategy.rules.annotation.WhenCondition;
import cn.thinkingdata.strategy.rules.api.RuleContext;
import cn.thinkingdata.strategy.rules.filters.factory.RuleFactory;
import cn.thinkingdata.strategy.rules.support.composite.UnitRuleGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//指定位置元素满足
@Rule
public class ARRAY_ITEM_POSRule extends PropertiesRule {
    /**
     * Fixed key under which the picked element is stored, so the nested rule can look it up
     * without knowing the real column.
     */
    private static final String ARRAY_COLUMN_NAME = "array_column_name";
    private final double zoneOffset;

    public ARRAY_ITEM_POSRule(JSONObject ruleJson, double zoneOffset) {
        super(ruleJson);
        this.zoneOffset = zoneOffset;
    }

    @Override
    public boolean executeWhen(Object value, RuleContext context) {
        if ("array(varchar)".equals(columnType) && ftv.size() == 3) {
            // Positions are 1-based from the front and negative from the back; 0 has no element
            // and fails.
            int index = Integer.parseInt(ftv.get(0).toString());
            if (index == 0) {
                return false;
            }
            ArrayList<String> arrayValue = RuleParser.toStringList(value);
            // The list must be at least |index| long; for a three-element list, index 4 or -4
            // fails here.
            if (arrayValue.size() < Math.abs(index)) {
                return false;
            }

            String arrayItem = "";
            if (index >= 1) {
                arrayItem = arrayValue.get(index - 1);
            } else {
                // Negative index counts from the end: with [x,y,z] and index -1, 3 + (-1) = 2
                // selects z.
                arrayItem = arrayValue.get(arrayValue.size() + index);
            }

            RuleContext calcContext = new RuleContext();
            calcContext.put(ARRAY_COLUMN_NAME, arrayItem);
            String symbol = (String) ftv.get(1);
            JSONArray ftvArray = null;
            try {
                // The third ftv entry is a JSON array string; if it does not parse, ftvArray stays
                // null and the rule fails.
                ftvArray = new JSONArray((String) ftv.get(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (ftvArray == null) {
                return false;
            }

            JSONObject ruleJson = null;
            JSONObject ruleItem = new JSONObject();
            try {
                ruleItem.put("calcuSymbol", symbol);
                ruleItem.put("columnName", ARRAY_COLUMN_NAME);
                ruleItem.put("columnType", "varchar");
                ruleItem.put("ftv", ftvArray);
                ruleJson = ruleItem;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (ruleJson == null) {
                return false;
            }

            // The nested rule is created with this rule's zone offset; a null from the factory
            // fails the rule.
            Object filterRule = RuleFactory.createFilterRule(ruleJson, zoneOffset);
            if (filterRule == null) {
                return false;
            }

            UnitRuleGroup compositeRule = new UnitRuleGroup();
            compositeRule.addRule(filterRule);
            return compositeRule.evaluate(calcContext);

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
}
