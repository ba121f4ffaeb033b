/*
 * Tests an array_row property, an array of objects, against nested filters taken from the rule's
 * "filts" config. executeWhen() turns the value into one RuleContext per object row, strips the
 * array prefix from nested column names, builds a composite rule joined by "relation", and hands
 * the rows to isRowTypeCondition(). Here that test passes when any row passes; subclasses override
 * only that method to require all rows or none.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import parser.RuleParser;
import cn.thinkingdata.strategy.rules.annotation.Rule;
import cn.thinkingdata.strategy.rules.annotation.ThenAction;
import cn.thinkingdata.strategy.rules.annotation.WhenCondition;
import cn.thinkingdata.strategy.rules.api.RuleContext;
import cn.thinkingdata.strategy.rules.support.composite.CompositeRule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Rule
public class ARRAY_ROW_EXIST_INCLUDERule extends PropertiesRule {
    private final double zoneOffset;

    public ARRAY_ROW_EXIST_INCLUDERule(JSONObject ruleJson, double offset) {
        super(ruleJson);
        this.zoneOffset = offset;
    }

    @Override
    public boolean executeWhen(Object value, RuleContext context) {
        if ("array_row".equals(columnType)) {
            List<RuleContext> arrayValue = new ArrayList<>();
            // Accepted shapes are a JSONArray, a List, a JSONObject[] or a single JSONObject
            // treated as one row; non-object elements and null entries are skipped, and other
            // value types give no rows.
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    Object item = array.opt(i);
                    if (item instanceof JSONObject) {
                        arrayValue.add(RuleParser.toContext((JSONObject) item));
                    }
                }
            } else if (value instanceof List) {
                List list = (List) value;
                for (Object item : list) {
                    if (item instanceof JSONObject) {
                        arrayValue.add(RuleParser.toContext((JSONObject) item));
                    }
                }
            } else if (value instanceof JSONObject[]) {
                JSONObject[] array = (JSONObject[]) value;
                for (JSONObject item : array) {
                    if (item != null) {
                        arrayValue.add(RuleParser.toContext(item));
                    }
                }
            } else if (value instanceof JSONObject) {
                //单条数组处理
                arrayValue.add(RuleParser.toContext((JSONObject) value));
            }

            JSONArray filtArray = ruleJson.optJSONArray("filts");
            if (filtArray != null) {
                try {
                    if (filtArray.length() > 0) {
                        for (int i = 0; i < filtArray.length(); i++) {
                            JSONObject filtItem = filtArray.optJSONObject(i);
                            if (filtItem != null) {
                                JSONArray itemFiltArray = filtItem.optJSONArray("filts");
                                if (itemFiltArray != null && itemFiltArray.length() > 0) {
                                    for (int j = 0; j < itemFiltArray.length(); j++) {
                                        JSONObject itemFilt = itemFiltArray.optJSONObject(j);
                                        if (itemFilt != null) {
                                            String columnName = itemFilt.optString("columnName");
                                            // Nested names such as "arr.price" become "price" so
                                            // the sub-rules read keys inside each row context. The
                                            // change is written back into ruleJson, and a name
                                            // with no dot is left as is, so later calls see the
                                            // same result.
                                            if (columnName.contains(".")) {
                                                String[] columnNames = columnName.split("\\.");
                                                if (columnNames.length == 2) {
                                                    itemFilt.put("columnName", columnNames[1]);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The composite rule joins the nested filters with the "relation" value
                        // read from ruleJson.
                        CompositeRule compositeRule = RuleParser.buildCompositeRule(ruleJson.optInt("relation"), filtArray, zoneOffset);
                        // The event's zone offset is copied into every row so time filters inside
                        // rows use the same offset as the event.
                        Object timeZone = context.get("#zone_offset");

                        return isRowTypeCondition(compositeRule, arrayValue, timeZone);
                    }
                } catch (Exception e) {
                }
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

    /**
     * Returns true on the first row that passes; an empty row list or a null composite rule
     * returns false.
     */
    public boolean isRowTypeCondition(CompositeRule compositeRule, List<RuleContext> values, Object timeZone) {
        if (compositeRule == null) {
            return false;
        }
        for (RuleContext item : values) {
            item.put("#zone_offset", timeZone);
            boolean result = compositeRule.evaluate(item);
            if (result) {
                return true;
            }
        }
        return false;
    }
}
