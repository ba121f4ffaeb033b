// Stand-in for ironSource SDK internals (obfuscated names kept): a callback that maps a flag to an L2_2.
package com.ironsource;

public interface N2_2 {
    L2_2 a(boolean flag);
}
