// Stand-in for InMobi SDK internals (obfuscated names kept): a JSON hook that does nothing here.
package com.inmobi.media;

import org.json.JSONObject;

public class S5_2 {
    public static void a(S5_2 owner, JSONObject json) {
    }
}
