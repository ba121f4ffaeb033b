// Stand-in for ironSource SDK internals (obfuscated names kept): a mapping that yields nothing here.
package com.ironsource;

public class Zb {
    public static B_2 l(Zb owner, C_2 first, I_2 second) {
        return null;
    }
}
