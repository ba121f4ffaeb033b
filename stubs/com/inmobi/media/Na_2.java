// Stand-in for InMobi SDK internals (obfuscated names kept): a hook that does nothing here.
package com.inmobi.media;

public class Na_2 {
    public static void a(Na_2 owner, I2_2 value) {
    }
}
