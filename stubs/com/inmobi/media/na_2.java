// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to la.
package com.inmobi.media;

public class na_2 {
}
