// Stand-in for InMobi SDK internals (obfuscated names kept): hooks that do nothing here.
package com.inmobi.media;

public class xa_2 {
    public static void a(gi owner, xa_2 value, String text) {
    }

    public static void a(xa_2 owner, Hf value, gi other) {
    }
}
