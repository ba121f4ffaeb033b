// Stand-in for InMobi SDK internals (obfuscated names kept): a hook that does nothing here.
package com.inmobi.media;

public class Z_2 {
    public static void a(Z_2 owner, W_2 value) {
    }
}
