// Stand-in for InMobi SDK internals (obfuscated names kept): a getter that yields nothing here.
package com.inmobi.media;

public class k3_2 {
    public static Object b(U2_2 value) {
        return null;
    }
}
