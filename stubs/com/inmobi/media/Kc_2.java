// Stand-in for InMobi SDK internals (obfuscated names kept): a getter that yields nothing here.
package com.inmobi.media;

public class Kc_2 {
    public static Object a(Kc_2 owner) {
        return null;
    }
}
