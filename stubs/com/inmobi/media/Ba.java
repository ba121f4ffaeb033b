// Stand-in for InMobi SDK internals (obfuscated names kept): a factory that yields nothing here.
package com.inmobi.media;

public class Ba {
    public static Object a() {
        return null;
    }
}
