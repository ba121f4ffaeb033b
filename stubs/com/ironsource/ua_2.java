// Stand-in for ironSource SDK internals (obfuscated names kept): a mapping that yields nothing here.
package com.ironsource;

public class ua_2 {
    public static L2_2 b(ua_2 owner, boolean flag) {
        return null;
    }
}
