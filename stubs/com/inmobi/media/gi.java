// Stand-in for InMobi SDK internals (obfuscated names kept): log text and a flag hook.
package com.inmobi.media;

public class gi {
    public static String l(Object arg) {
        return String.valueOf(arg);
    }

    public static void a(gi owner, boolean value) {
    }
}
