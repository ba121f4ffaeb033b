// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to xa_2.
package com.inmobi.media;

public class Hf {
}
