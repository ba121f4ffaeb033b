// Stand-in for InMobi SDK internals (obfuscated names kept): a factory that yields nothing here.
package com.inmobi.media;

public class Ab_2 {
    public static Object a() {
        return null;
    }
}
