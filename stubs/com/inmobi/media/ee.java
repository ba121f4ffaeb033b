// Stand-in for InMobi SDK internals (obfuscated names kept): a hook that does nothing here.
package com.inmobi.media;

public class ee {
    public static void a(ve owner, short value) {
    }
}
