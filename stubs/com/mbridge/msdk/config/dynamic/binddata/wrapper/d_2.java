// Stand-in for Mintegral SDK internals (obfuscated name kept): a data wrapper that keeps the values bound to it.
package com.mbridge.msdk.config.dynamic.binddata.wrapper;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public final Map<String, Object> values = new HashMap<>();
}
