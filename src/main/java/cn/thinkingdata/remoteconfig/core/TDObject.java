/*
 * Walks two parallel JSON trees at once. Each get descends the same key in both trees. arrayValue
 * prefers the array in the first tree, falls back to the second, and gives null when neither holds
 * one.
 */
package cn.thinkingdata.remoteconfig.core;

import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Read-only view of a template's data: the remote value at a path, else the default at the same path. A missing
 * key yields an empty view, so get() chains never throw.
 */
public class TDObject {
    private final Object value;
    private final Object fallback;

    public TDObject(Pair<JSONObject, JSONObject> data) {
        // A null pair gives a view with nothing at any path.
        this(data != null ? data.first : null, data != null ? data.second : null);
    }

    private TDObject(Object value, Object fallback) {
        this.value = value;
        this.fallback = fallback;
    }

    public TDObject get(String key) {
        return new TDObject(child(value, key), child(fallback, key));
    }

    public JSONArray arrayValue() {
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        return fallback instanceof JSONArray ? (JSONArray) fallback : null;
    }

    private static Object child(Object node, String key) {
        // Arrays, primitives and missing values have no children, so a get below them returns an
        // empty view.
        return node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
    }
}
