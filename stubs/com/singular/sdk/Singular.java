// Stand-in for the Singular SDK: keeps the config given to init and the events and revenue it is sent; tracking state in memory.
package com.singular.sdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public final class Singular {
    // A sent event ("adRevenue" and "revenue" for the revenue calls) with a copy of its values.
    public static final class Record {
        public final String name;
        public final JSONObject args;

        Record(String name, JSONObject args) {
            this.name = name;
            this.args = args;
        }
    }

    public static SingularConfig config;
    public static boolean allTrackingStopped;
    public static final List<Record> events = Collections.synchronizedList(new ArrayList<>());

    /**
     * The Singular SDK sends sessions and events to Singular's servers; this stub sends nothing,
     * only keeping the config and appending each event to the list, and init always returns true.
     */
    public static boolean init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
        return true;
    }

    public static boolean isAllTrackingStopped() {
        return allTrackingStopped;
    }

    public static void resumeAllTracking() {
        allTrackingStopped = false;
    }

    public static void event(String name) {
        events.add(new Record(name, null));
    }

    public static void eventJSON(String name, JSONObject args) {
        events.add(new Record(name, copy(args)));
    }

    public static void adRevenue(SingularAdData data) {
        events.add(new Record("adRevenue", copy(data)));
    }

    public static void revenue(String currency, double amount, Object purchase) {
        JSONObject args = new JSONObject();
        try {
            args.put("currency", currency);
            args.put("amount", amount);
            args.put("purchase", String.valueOf(purchase));
        } catch (JSONException ignored) {
            // NaN or infinite amount is left out
        }
        events.add(new Record("revenue", args));
    }

    private static JSONObject copy(JSONObject from) {
        try {
            return from == null ? null : new JSONObject(from.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
