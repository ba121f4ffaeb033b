// Stand-in for Mintegral SDK internals (obfuscated names kept): binds a named value to a wrapper, which keeps nothing here.
package com.mbridge.msdk.config.dynamic.binddata.wrapper;

public class a_2 {
    public static void a(d_2 wrapper, String name, Object value) {
    }
}
