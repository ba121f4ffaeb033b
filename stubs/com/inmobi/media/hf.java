// Stand-in for InMobi SDK internals (obfuscated names kept): an error hook that does nothing here.
package com.inmobi.media;

public class hf {
    public static void a(hf owner, Throwable error) {
    }
}
