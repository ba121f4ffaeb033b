/*
 * Static helpers. parseFilters builds a composite rule from a filter array and a timezone offset
 * through parser.RuleParser, then walks the same array to gather every column name it mentions.
 * buildDetails turns a Throwable and its source into a two-entry string map.
 */
package rules;

import errors.ErrorSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Two helpers R8 put under one name: the strategy filter parser and the Digital Turbine error details. */
public final class RuleParser {
    /** Builds the filter rule (parser.RuleParser) and collects the property names it reads into keysOut. */
    public static Object parseFilters(int relation, JSONArray filts, Object tzOffset, ArrayList keysOut) {
        // tzOffset must be a Number, and it is widened to double here.
        Object rule = parser.RuleParser.buildCompositeRule(relation, filts, ((Number) tzOffset).doubleValue());
        collectKeys(filts, keysOut);
        return rule;
    }

    /**
     * A depth-first walk: nested filts arrays are visited before the filter's own name, so inner
     * names come first. A missing array or a non-object entry is skipped, empty names are dropped
     * and repeats are kept once. For example, [{columnName:a, filts:[{columnName:b}]},
     * {columnName:a}] gives [b, a].
     */
    private static void collectKeys(JSONArray filts, ArrayList keysOut) {
        if (filts == null) {
            return;
        }
        for (int i = 0; i < filts.length(); i++) {
            JSONObject filt = filts.optJSONObject(i);
            if (filt == null) {
                continue;
            }
            collectKeys(filt.optJSONArray("filts"), keysOut);
            String key = filt.optString("columnName");
            if (!key.isEmpty() && !keysOut.contains(key)) {
                keysOut.add(key);
            }
        }
    }

    /** The details of a Digital Turbine error: its message and where it came from. */
    public static Map<String, String> buildDetails(Throwable error, ErrorSource source) {
        Map<String, String> details = new HashMap<>();
        // String.valueOf turns a null message into the text "null" rather than storing null.
        details.put("message", String.valueOf(error.getMessage()));
        details.put("source", source.name());
        return details;
    }
}
