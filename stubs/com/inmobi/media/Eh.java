// Stand-in for InMobi SDK internals (obfuscated names kept): a set hook that does nothing here.
package com.inmobi.media;

import java.util.Set;

public class Eh {
    public static void a(Set set, o4_2 value) {
    }
}
