/*
 * Static entry points that hand text or objects straight to fastjson2's JSON class: parse an array
 * of doubles, parse one object with a JSONException turned into null, or serialise an object with
 * the default features.
 */
package com.alibaba.fastjson2;

import java.util.List;

/**
 * The app's static JSON facade over fastjson2's JSON (R8 names).
 */
public final class a_2 {
    public static List<Double> a(String text) {
        return JSON.parseArray(text, Double.class);
    }

    /** The parsed object, or null for empty or unparsable text. */
    public static <T> T b(Class<T> cls, String text) {
        try {
            return JSON.parseObject(text, cls);
        } catch (JSONException e) {
            return null;
        }
    }

    // w_2 has no constants, so there are no features to pass on.
    public static String d(Object object, w_2[] features) {
        return JSON.toJSONString(object);
    }

    public static String e(Object object) {
        return JSON.toJSONString(object);
    }
}
