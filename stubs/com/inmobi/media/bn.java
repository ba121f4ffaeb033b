// Stand-in for InMobi SDK internals (obfuscated names kept): a getter that yields nothing here.
package com.inmobi.media;

public class bn {
    public static Object a(bn owner) {
        return null;
    }
}
