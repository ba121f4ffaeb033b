// Stand-in for InMobi SDK internals (obfuscated names kept): a getter and a hook that do nothing here.
package com.inmobi.media;

public class a2_2 {
    public static Object e(a2_2 owner) {
        return null;
    }

    public static void a(a2_2 owner, c6_2 value) {
    }
}
