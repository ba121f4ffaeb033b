// Stand-in for InMobi SDK internals (obfuscated names kept): a unified-id hook that does nothing here.
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import org.json.JSONObject;

public class Tk {
    public static void b(InMobiUnifiedIdInterface target, JSONObject response, Error error) {
    }
}
