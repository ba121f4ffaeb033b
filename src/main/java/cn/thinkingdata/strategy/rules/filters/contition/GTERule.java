/*
 * Checks that an event property is greater than or equal to the first ftv value, comparing by the
 * column's type. The inherited isCondition() supplies the property value to executeWhen().
 * Timestamps are compared as epoch milliseconds after both sides are parsed with their zone
 * offsets.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import parser.RuleParser;
import cn.thinkingdata.core.utils.TimeUtil;
import cn.thinkingdata.strategy.rules.annotation.Rule;
import cn.thinkingdata.strategy.rules.annotation.ThenAction;
import cn.thinkingdata.strategy.rules.annotation.WhenCondition;
import cn.thinkingdata.strategy.rules.api.RuleContext;

import java.math.BigDecimal;

import org.json.JSONObject;

@Rule
public class GTERule extends PropertiesRule {
    /**
     * Offset used to parse the ftv threshold time; the event side uses #zone_offset from the
     * context instead.
     */
    private final double zoneOffset;

    public GTERule(JSONObject ruleJson, double zoneOffset) {
        super(ruleJson);
        this.zoneOffset = zoneOffset;
    }

    @Override
    public boolean executeWhen(Object value, RuleContext context) {
        if (ftv.size() > 0) {
            if ("integer".equals(columnType)) {
                // integer, bigint and double parse both sides from their string forms; example "5"
                // against "5" as integer passes.
                return Integer.parseInt(value.toString()) >= Integer.parseInt(ftv.get(0).toString());
            } else if ("bigint".equals(columnType)) {
                return Long.parseLong(value.toString()) >= Long.parseLong(ftv.get(0).toString());
            } else if ("double".equals(columnType)) {
                return Double.parseDouble(value.toString()) >= Double.parseDouble(ftv.get(0).toString());
            } else if ("decimal".equals(columnType)) {
                // The event value must already be a BigDecimal; the threshold goes through double
                // before becoming a BigDecimal.
                return ((BigDecimal) value).compareTo(BigDecimal.valueOf(Double.parseDouble(ftv.get(0).toString()))) >= 0;
            } else if ("timestamp".equals(columnType)) {
                long timestamp = RuleParser.parseTime(value.toString(), context.get("#zone_offset"));
                long ftvTime = TimeUtil.getFormatDate(ftv.get(0).toString(), "yyyy-MM-dd HH:mm:ss", zoneOffset).getTime();
                // A parsed time of 0 on either side fails the rule instead of comparing.
                if (timestamp != 0 && ftvTime != 0 && timestamp >= ftvTime) {
                    return true;
                }
            }
        }
        // Reached for an empty ftv, for column types not listed, or for a failed timestamp
        // comparison.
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
