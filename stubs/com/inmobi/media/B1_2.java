// Stand-in for InMobi SDK internals (obfuscated names kept): a result hook that does nothing here.
package com.inmobi.media;

public class B1_2 {
    public static void a(Object listener, Object result) {
    }
}
