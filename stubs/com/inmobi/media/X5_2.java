// Stand-in for InMobi SDK internals (obfuscated names kept): a getter and a JSON hook that do nothing here.
package com.inmobi.media;

import org.json.JSONObject;

public class X5_2 {
    public static Object a(X5_2 owner) {
        return null;
    }

    public static void a(X5_2 owner, JSONObject json) {
    }
}
