package com.alibaba.fastjson2;

import java.util.Map;

/**
 * fastjson2's JSONObject with the app's short accessor names; nested objects are handed out as h_2.
 */
public class h_2 extends JSONObject {
    public h_2() {
    }

    public h_2(Map map) {
        super(map);
    }

    /** The nested object as h_2, converted once and stored back so later reads share it. */
    @Override
    public h_2 getJSONObject(String key) {
        Object value = get(key);
        if (value instanceof h_2) {
            return (h_2) value;
        }
        JSONObject object = super.getJSONObject(key);
        if (object == null) {
            return null;
        }
        h_2 nested = new h_2(object);
        put(key, nested);
        return nested;
    }

    public h_2 i(String key) {
        return getJSONObject(key);
    }

    public <T> T k(String key, Class<T> cls) {
        return getObject(key, cls);
    }

    public String l(String key) {
        return getString(key);
    }

    public boolean d(String key) {
        return getBooleanValue(key);
    }

    public int f(String key) {
        return getIntValue(key);
    }

    public boolean a(String key) {
        return containsKey(key);
    }
}
