/*
 * The constructor normalizes the two task fields, and the static methods resolve a template:
 * resolveObject walks it, resolveValue dispatches by type, resolveTemplate substitutes
 * placeholders and finalizeValue rejects text still holding one.
 */
package dao;

import cn.thinkingdata.remoteconfig.TDRemoteConfig;
import cn.thinkingdata.strategy.core.task.StrategyTask;
import cn.thinkingdata.strategy.rules.api.RuleContext;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push content of a strategy task: the task JSON's "content" template and "userParamList"
 * (each an object or JSON text). Placeholders "${name}" (or "${prefix:name}") take a "#" property
 * of the event, else the client param of that name. (The WorkManager code also names this type,
 * for an extras argument it only passes along.)
 */
public class LoveTotalDao {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]*)\\}");
    public final StrategyTask task;
    public final JSONObject contentTemplate;
    public final JSONArray userParamList;

    public LoveTotalDao(StrategyTask task, JSONObject taskJson) {
        this.task = task;
        Object content = parse(taskJson.opt("content"));
        Object params = parse(taskJson.opt("userParamList"));
        // Checked after parsing: content must end as an object and userParamList as an array, so
        // an array in content or an object in userParamList becomes null.
        contentTemplate = content instanceof JSONObject ? (JSONObject) content : null;
        userParamList = params instanceof JSONArray ? (JSONArray) params : null;
    }

    private static Object parse(Object value) {
        // Text is trimmed and read as an array when it starts with [, else as an object; invalid
        // JSON yields null, and non-text values pass through unchanged.
        if (value instanceof String) {
            try {
                String text = ((String) value).trim();
                return text.startsWith("[") ? new JSONArray(text) : new JSONObject(text);
            } catch (JSONException e) {
                return null;
            }
        }
        return value;
    }

    /** Fills the placeholders whose values are known; the others stay as written. */
    public static String resolveTemplate(String template, RuleContext context) {
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            // No colon gives indexOf -1, so the whole name is kept: ${p:#level} and ${#level} both
            // read #level.
            String column = name.substring(name.indexOf(':') + 1);
            // Only names starting with # are looked up in the event; e.g. with #level 5, Lv
            // ${#level} becomes Lv 5.
            Object value = column.startsWith("#") ? context.getValue(column) : null;
            // A missing or empty event value falls back to the client param under the same column
            // text, # included.
            if (value == null || value.toString().isEmpty()) {
                value = TDRemoteConfig.getClientParamValueForKey(column);
            }
            // An unknown name keeps the whole ${...} text, which finalizeValue later rejects.
            String text = value == null ? matcher.group() : value.toString();
            // quoteReplacement keeps $ and \ in values literal; unquoted, they would be read as
            // group references.
            matcher.appendReplacement(out, Matcher.quoteReplacement(text));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /** The text to push, or null (the entry is left out) while a placeholder is unresolved. */
    public static String finalizeValue(String text, RuleContext context) {
        // Any ${...} left, including one that arrived inside a substituted value, makes the result
        // null.
        return text == null || PLACEHOLDER.matcher(text).find() ? null : text;
    }

    /** A copy of the template object with its texts resolved, at any depth. */
    public static JSONObject resolveObject(JSONObject template, RuleContext context) {
        JSONObject result = new JSONObject();
        try {
            for (Iterator<String> keys = template.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = resolveValue(template.opt(key), context);
                // Null results are omitted, so an unresolved text removes its key rather than
                // storing a null.
                if (value != null) {
                    result.put(key, value);
                }
            }
        } catch (JSONException e) {
            // keys are never null
        }
        return result;
    }

    private static Object resolveValue(Object value, RuleContext context) {
        if (value instanceof String) {
            return finalizeValue(resolveTemplate((String) value, context), context);
        }
        if (value instanceof JSONObject) {
            return resolveObject((JSONObject) value, context);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JSONArray resolved = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                Object item = resolveValue(array.opt(i), context);
                // Unresolved items are dropped, shifting later items down one index.
                if (item != null) {
                    resolved.put(item);
                }
            }
            return resolved;
        }
        return value;
    }
}
