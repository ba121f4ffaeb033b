// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to ee.
package com.inmobi.media;

public class ve {
}
