/*
 * Reads a task's experiment settings from its expConfig, which may be a nested object or JSON
 * text. When the value is missing or cannot be parsed it uses an empty object, so every field
 * takes its default: false flags, type 0, times 0, and pushEnabled true. Text times are read with
 * the task's time zone offset.
 */
package cn.thinkingdata.strategy.core.exp;

import cn.thinkingdata.core.utils.TimeUtil;

import org.json.JSONObject;

/**
 * The A/B experiment of a task ("expConfig", an object or JSON text): whether the task is sampled,
 * the client's group, and the window (expType 1: start..end, 2: until end) in which it may push.
 */
public class ExpConfig {
    public String groupId;
    public boolean sampling;
    public boolean excluded;
    public boolean allowEmpty;
    public boolean eliminated;
    public boolean pushEnabled;
    public int expType;
    public long startTime;
    public long endTime;

    public ExpConfig(JSONObject task, double tzOffset) {
        Object raw = task.opt("expConfig");
        JSONObject exp = raw instanceof JSONObject ? (JSONObject) raw : null;
        if (raw instanceof String) {
            try {
                exp = new JSONObject((String) raw);
            } catch (Exception e) {
                // unreadable: no experiment
            }
        }
        if (exp == null) {
            exp = new JSONObject();
        }
        groupId = exp.optString("expGroupId");
        sampling = exp.optBoolean("enableExp");
        excluded = exp.optBoolean("excluded");
        allowEmpty = exp.optBoolean("allowEmpty");
        eliminated = exp.optBoolean("eliminated");
        // A sampled task pushes unless the server turns pushing off for this client.
        pushEnabled = exp.optBoolean("pushEnabled", true);
        expType = exp.optInt("expType");
        startTime = time(exp.opt("startTime"), tzOffset);
        endTime = time(exp.opt("endTime"), tzOffset);
    }

    // Epoch millis as given, or a "yyyy-MM-dd HH:mm:ss" text in the task's zone; 0 when absent.
    private static long time(Object value, double tzOffset) {
        // A number is taken as epoch millis unchanged, e.g. 5000 stays 5000, and the offset is
        // ignored; any other type, such as a missing value or a boolean, gives 0.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value instanceof String
                ? TimeUtil.getFormatDate((String) value, "yyyy-MM-dd HH:mm:ss", tzOffset).getTime() : 0L;
    }
}
