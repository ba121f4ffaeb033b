// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to Z_2 and jb_2.
package com.inmobi.media;

public class W_2 {
}
