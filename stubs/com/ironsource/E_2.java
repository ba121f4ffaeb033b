// Stand-in for ironSource SDK internals (obfuscated names kept): a callback that maps (C_2, I_2) to a B_2.
package com.ironsource;

public interface E_2 {
    B_2 a(C_2 first, I_2 second);
}
