// Stand-in for ironSource SDK internals (obfuscated names kept): a LevelPlay ad-info hook that does nothing here.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class xa_2 {
    public static void r(boolean flag, LevelPlayAdInfo info, xa_2 owner) {
    }
}
