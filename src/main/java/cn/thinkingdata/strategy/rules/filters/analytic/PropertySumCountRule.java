/*
 * Counts a numeric property of each event instead of a flat 1, and compares the running total with
 * a chosen operator. getPropertyCount() reads the amount named by mQuota from the current event's
 * context, either a top-level number or a field inside an object or array of objects.
 * EventCountRule.when() adds that amount to the stored total and then calls the overridden
 * isMeetCondition(), which maps mUceCalSymbol to <, >, <= or >=.
 */
package cn.thinkingdata.strategy.rules.filters.analytic;

import android.text.TextUtils;

import cn.thinkingdata.strategy.core.trigger.AbstractTrigger;
import cn.thinkingdata.strategy.rules.annotation.Rule;
import cn.thinkingdata.strategy.rules.api.RuleContext;

import org.json.JSONArray;
import org.json.JSONObject;

@Rule
public class PropertySumCountRule extends EventCountRule {

    /**
     * Property path: either a plain context key or "parent.field" with exactly one dot.
     */
    protected String mQuota;
    protected String mUceCalSymbol;

    public PropertySumCountRule(JSONObject ruleJson, AbstractTrigger trigger, String quota, String calSymbol) {
        super(ruleJson, trigger);
        mQuota = quota;
        mUceCalSymbol = calSymbol;
    }


    @Override
    public double getPropertyCount(RuleContext context) {
        // Stays at Double.MIN_VALUE when mQuota is empty, the value is not numeric, the path has
        // more than two parts, or an exception occurs; when() then returns false without saving
        // the event.
        double propertyCount = Double.MIN_VALUE;
        try {
            if (TextUtils.isEmpty(mQuota)) {
                return propertyCount;
            }
            if (TextUtils.indexOf(mQuota, ".") == -1) {
                Object value = context.get(mQuota);
                // Only boxed Integer, Double, Long or Float count; a numeric string such as "5" is
                // not converted.
                if ((value instanceof Integer) || (value instanceof Double) || (value instanceof Long) || (value instanceof Float)) {
                    propertyCount = Double.parseDouble(value.toString());
                }

            } else {

                String[] quotaParts = mQuota.split("\\.");
                if (quotaParts.length == 2) { //格式：array_xx.text
                    double sumCount = 0;
                    Object quotaValue = context.get(quotaParts[0]);
                    String parameterKey = quotaParts[1];

                    // For an array, the field is summed over every object element and non-numeric
                    // entries are skipped. Example: "items.price" with
                    // [{price:2},{price:3.5},{price:"x"}] gives 5.5; an empty array gives 0.
                    if(quotaValue instanceof JSONArray){
                        JSONArray array = (JSONArray) quotaValue;
                        for (int index = 0; index < array.length(); index++) {
                            Object item = array.opt(index);
                            if (item instanceof JSONObject) {
                                Object value = ((JSONObject) item).opt(parameterKey);
                                if ((value instanceof Integer) || (value instanceof Double) || (value instanceof Long) || (value instanceof Float)) {
                                    sumCount += Double.parseDouble(value.toString());
                                }
                            }
                        }
                        propertyCount = sumCount;
                    }else if(quotaValue instanceof JSONObject){
                        Object value = ((JSONObject) quotaValue).opt(parameterKey);
                        if ((value instanceof Integer) || (value instanceof Double) || (value instanceof Long)) {
                            propertyCount = Double.parseDouble(value.toString());
                        }
                    }

                }
            }
        } catch (Exception e) {
            propertyCount = Double.MIN_VALUE;
        }
        return propertyCount;
    }

    @Override
    public String getQuota() {
        // Suffix appended to the count log line in when(), for example " price-C03".
        return " " + mQuota + "-" + mUceCalSymbol;
    }

    @Override
    public boolean isMeetCondition(double count, double target) {
        // An mUceCalSymbol outside the four listed codes leaves the result false, so the rule
        // never passes.
        boolean result = false;
        switch (mUceCalSymbol) {
            case "C02":
                result = count < target;
                break;
            case "C03":
                result = count > target;
                break;
            case "C020":
                result = count <= target;
                break;
            case "C030":
                result = count >= target;
                break;
        }
        return result;
    }

}
