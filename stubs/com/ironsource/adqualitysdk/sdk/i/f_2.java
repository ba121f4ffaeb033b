// Stand-in for ironSource Ad Quality SDK internals (obfuscated names kept): the state of the SDK's string decoder. It decodes nothing: ﾇ only
// puts four empty chars before the given ones, so that the caller's loop has the shape it expects.
package com.ironsource.adqualitysdk.sdk.i;

public class f_2 {
    public static final Object ﾒ = new Object();
    public static int ﻛ;
    public static int ﾇ;

    public static char[] ﾇ(long key, char[] chars, int seed) {
        int n = chars == null ? 0 : chars.length;
        char[] out = new char[4 + n];
        if (n > 0) {
            System.arraycopy(chars, 0, out, 4, n);
        }
        return out;
    }
}
