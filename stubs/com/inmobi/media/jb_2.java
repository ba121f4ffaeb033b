// Stand-in for InMobi SDK internals (obfuscated names kept): a hook that does nothing here.
package com.inmobi.media;

public class jb_2 {
    public static void a(kb_2 owner, W_2 value) {
    }
}
