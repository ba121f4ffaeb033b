// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to Jc.
package com.inmobi.media;

public class lk {
}
