// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to A3_2.
package com.inmobi.media;

public class Ao {
}
