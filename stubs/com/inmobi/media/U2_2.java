// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to k3_2.
package com.inmobi.media;

public class U2_2 {
}
