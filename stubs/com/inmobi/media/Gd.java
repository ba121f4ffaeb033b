// Stand-in for InMobi SDK internals (obfuscated names kept): a getter that yields nothing here.
package com.inmobi.media;

public class Gd {
    public static Object a(Gd owner) {
        return null;
    }
}
