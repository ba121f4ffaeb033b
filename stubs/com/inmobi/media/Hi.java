// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to ni.
package com.inmobi.media;

public class Hi {
}
