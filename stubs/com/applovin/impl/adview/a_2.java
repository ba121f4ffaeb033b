// Stand-in for AppLovin SDK internals (obfuscated names kept): an ad-view hook that does nothing here.
package com.applovin.impl.adview;

public class a_2 {
    public static void o(a_2 owner, String first, String second) {
    }
}
