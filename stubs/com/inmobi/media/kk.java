// Stand-in for InMobi SDK internals (obfuscated names kept): a hook that does nothing here.
package com.inmobi.media;

public class kk {
    public static void a(kk owner, I2_2 value) {
    }
}
