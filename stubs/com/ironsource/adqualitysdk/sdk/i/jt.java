// Stand-in for ironSource Ad Quality SDK internals (obfuscated names kept): builds a report from its parts.
package com.ironsource.adqualitysdk.sdk.i;

public class jt {
    public static Object ｋ(String detail, aw config, boolean enabled, Object state) {
        return new Object[]{detail, config, enabled, state};
    }
}
