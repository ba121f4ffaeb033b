// Stand-in for InMobi SDK internals (obfuscated names kept): a getter that yields nothing here.
package com.inmobi.media;

public class y2_2 {
    public static Object a(y2_2 owner) {
        return null;
    }
}
