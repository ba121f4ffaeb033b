// Stand-in for ironSource Ad Quality SDK internals (obfuscated names kept): the Ad Quality session that holds the report sink and config.
package com.ironsource.adqualitysdk.sdk.i;

public class s_2 {
    public final af reporter = new af();
    public final aw config = new aw();
    public Object state;
    public Object session;

    public static af ﻏ(s_2 s) {
        return s.reporter;
    }

    public static aw ﺙ(s_2 s) {
        return s.config;
    }

    public static Object ﮐ(s_2 s) {
        return s.state;
    }

    public static Object ﻛ(s_2 s) {
        return s.session;
    }
}
