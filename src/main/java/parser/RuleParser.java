/*
 * Stateless static helpers that turn strategy JSON into rule-engine objects. buildCompositeRule
 * recurses through nested {relation, filts} groups and asks RuleFactory for the leaf filters.
 * toContext and parseEvent copy JSON fields into a RuleContext. The remaining helpers convert
 * between epoch millis and date text, read an "HH:mm" start time, and flatten array values to
 * strings. Bad input yields an empty list, an unchanged cycle, a null or empty rule group, or a
 * second parse attempt rather than an exception.
 */
package parser;

import androidx.recyclerview.widget.P0_2;

import cn.thinkingdata.core.utils.TimeUtil;
import cn.thinkingdata.strategy.rules.api.RuleContext;
import cn.thinkingdata.strategy.rules.filters.factory.RuleFactory;
import cn.thinkingdata.strategy.rules.support.composite.ActivationRuleGroup;
import cn.thinkingdata.strategy.rules.support.composite.CompositeRule;
import cn.thinkingdata.strategy.rules.support.composite.UnitRuleGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Parsing for the strategy rules: filter trees, event contexts, times and cycle start times. */
public class RuleParser {
    /** Sets the cycle's startHour and startMinute from "HH:mm"; other text leaves them. */
    public static void parseStartTime(String text, P0_2 cycle) {
        if (text == null) {
            return;
        }
        // Example: "9:30" splits into "9" and "30", while "7" gives one part and a minute of 0;
        // any third part, such as seconds, is ignored.
        String[] parts = text.split(":");
        try {
            // The hour is parsed into a local and stored last, so a bad minute such as "9:xx"
            // leaves both fields unchanged.
            int hour = Integer.parseInt(parts[0].trim());
            // Both parts are trimmed, so " 09 : 05 " reads as hour 9, minute 5.
            cycle.startMinute = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            cycle.startHour = hour;
        } catch (NumberFormatException e) {
            // e.g. "" or "null": the cycle starts at midnight
        }
    }

    public static String formatTime(long time) {
        // Renders the time in the device's default zone, to millisecond precision.
        return TimeUtil.formatDate(new Date(time), "yyyy-MM-dd HH:mm:ss.SSS", TimeZone.getDefault());
    }

    /** The items of an array value (a JSONArray, a collection or JSON array text) as strings. */
    public static ArrayList<String> toStringList(Object value) {
        ArrayList<String> list = new ArrayList<>();
        if (value instanceof String) {
            try {
                // JSON array text such as "[1,\"a\"]" becomes ["1", "a"]; text that does not parse
                // yields an empty list.
                value = new JSONArray((String) value);
            } catch (JSONException e) {
                return list;
            }
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                // String.valueOf turns a JSON null item into "null" and numbers into their decimal
                // text.
                list.add(String.valueOf(array.opt(i)));
            }
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        // Values of any other type, including null and plain numbers, give an empty list.
        return list;
    }

    /** A context holding the object's fields; JSON nulls are left out. */
    public static RuleContext toContext(JSONObject json) {
        RuleContext context = new RuleContext();
        // Passing null as the skipped key keeps every key, because key.equals(null) is false.
        putAll(context, json, null);
        return context;
    }

    /** The context of a tracked event: its properties, then its own "#" fields (#event_name ...). */
    public static RuleContext parseEvent(JSONObject event) {
        // An event with no "properties" object starts from an empty context.
        RuleContext context = toContext(event.optJSONObject("properties"));
        // The top-level fields are put after the properties, so a top-level key with the same name
        // as a property is written second.
        putAll(context, event, "properties");
        return context;
    }

    private static void putAll(RuleContext context, JSONObject json, String skippedKey) {
        if (json == null) {
            return;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            if (!key.equals(skippedKey)) {
                // JSONObject.NULL is stored as a Java null value for the key, not skipped.
                context.put(key, value == JSONObject.NULL ? null : value);
            }
        }
    }

    /**
     * The rule tree of {relation, filts}: relation 1 needs every item, 0 any. An item is a filter
     * ({calcuSymbol ...}, or one under "userCondition") or a nested {relation, filts}. Null
     * without items; filters of unknown symbols are left out.
     */
    public static CompositeRule buildCompositeRule(int relation, JSONArray filts, double tzOffset) {
        // An empty group yields null, so its parent skips it instead of adding a group with no
        // rules.
        if (filts == null || filts.length() == 0) {
            return null;
        }
        // Only 0 gives an any-match group; 1 and every other value give the all-match group. A
        // nested item without "relation" reads as 0.
        CompositeRule group = relation == 0 ? new ActivationRuleGroup() : new UnitRuleGroup();
        for (int i = 0; i < filts.length(); i++) {
            JSONObject item = filts.optJSONObject(i);
            if (item == null) {
                continue;
            }
            // An item is itself a filter when it has calcuSymbol; otherwise a "userCondition"
            // object is the filter; otherwise the item is treated as a nested group.
            JSONObject filter = item.has("calcuSymbol") ? item : item.optJSONObject("userCondition");
            // Example: {relation 1, filts [f1, {relation 0, filts [f2, f3]}]} gives an all-match
            // group of f1 and an any-match group of f2 and f3. tzOffset passes unchanged to every
            // level.
            Object rule = filter != null ? RuleFactory.createFilterRule(filter, tzOffset)
                    : buildCompositeRule(item.optInt("relation"), item.optJSONArray("filts"), tzOffset);
            if (rule != null) {
                group.addRule(rule);
            }
        }
        // When filts has entries but none yields a rule, the result is an empty group, not null.
        return group;
    }

    /**
     * Epoch millis of a "yyyy-MM-dd HH:mm:ss[.SSS]" text in the zone given in hours (the device
     * zone if none); 0 when it can't be read.
     */
    public static long parseTime(String text, Object zoneOffset) {
        // NaN stands for no zone; it stays NaN when zoneOffset is null or unreadable.
        double zone = Double.NaN;
        if (zoneOffset instanceof Number) {
            zone = ((Number) zoneOffset).doubleValue();
        } else if (zoneOffset != null) {
            try {
                // Accepts numeric text such as "8" or "5.5" in hours.
                zone = Double.parseDouble(zoneOffset.toString());
            } catch (NumberFormatException e) {
                // device zone
            }
        }
        // The millisecond pattern is tried first.
        long time = TimeUtil.getFormatDate(text, "yyyy-MM-dd HH:mm:ss.SSS", zone).getTime();
        // Only a result of exactly 0 triggers the second parse, without milliseconds, for text
        // that has no fractional second part.
        return time != 0 ? time : TimeUtil.getFormatDate(text, "yyyy-MM-dd HH:mm:ss", zone).getTime();
    }
}
