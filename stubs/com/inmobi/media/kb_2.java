// Stand-in for InMobi SDK internals (obfuscated names kept): a value passed to jb_2.
package com.inmobi.media;

public class kb_2 {
}
