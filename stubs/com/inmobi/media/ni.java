// Stand-in for InMobi SDK internals (obfuscated names kept): a hook that does nothing here.
package com.inmobi.media;

public class ni {
    public static void a(oi owner, Hi value, boolean flag) {
    }
}
