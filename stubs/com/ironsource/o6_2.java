// Stand-in for ironSource SDK internals (obfuscated names kept): a mapping that yields nothing here.
package com.ironsource;

public class o6_2 {
    public static B_2 b(o6_2 owner, C_2 first, I_2 second) {
        return null;
    }
}
