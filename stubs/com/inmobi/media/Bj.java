// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to yj.
package com.inmobi.media;

public class Bj {
}
