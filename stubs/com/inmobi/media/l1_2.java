// Stand-in for InMobi SDK internals (obfuscated names kept): an event hook that does nothing here.
package com.inmobi.media;

public class l1_2 {
    public static void a(l1_2 owner, Object handler, Object data) {
    }
}
