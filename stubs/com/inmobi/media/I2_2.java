// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to Na_2 and kk.
package com.inmobi.media;

public class I2_2 {
}
