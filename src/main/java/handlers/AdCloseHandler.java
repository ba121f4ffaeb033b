/*
 * Static helper that merges one JSON object's top-level keys into another.
 */
package handlers;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdCloseHandler {
    /** Puts every key of src into dst (shallow). */
    public static void copyInto(JSONObject src, JSONObject dst) throws JSONException {
        for (Iterator<String> keys = src.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A key present in both objects ends with src's value, and keys found only in dst are
            // left alone.
            dst.put(key, src.get(key));
        }
    }
}
