// Stand-in for InMobi SDK internals (obfuscated names kept): a getter that yields nothing here.
package com.inmobi.media;

public class A0_2 {
    public static Object b(A0_2 owner) {
        return null;
    }
}
