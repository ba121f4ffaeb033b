/*
 * Abstract AdListener2 that requires an onJsonEvent callback taking a message and JSON properties.
 */
package app.analytics2;

import org.json.JSONObject;

public abstract class JsonAdListener extends AdListener2 {

    public JsonAdListener() {
    }

    public abstract void onJsonEvent(String message, JSONObject properties);

    public JsonAdListener(int i) {
    }
}
