// Stand-in for AppLovin SDK internals (obfuscated names kept): an ad transform that yields nothing here.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.j5;

public class b_2 {
    public static Object r(e_2 ad, j5 value) {
        return null;
    }
}
