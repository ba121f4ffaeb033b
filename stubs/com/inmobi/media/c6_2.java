// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to a2_2.
package com.inmobi.media;

public class c6_2 {
}
