// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to Eh.
package com.inmobi.media;

public class o4_2 {
}
