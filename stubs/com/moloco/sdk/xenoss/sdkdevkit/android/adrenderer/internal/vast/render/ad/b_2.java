// Stand-in for Moloco SDK internals (obfuscated names kept): eight VAST player events without a value.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public final class b_2 extends d_2 {
    public static final b_2 a = new b_2(), b = new b_2(), c = new b_2(), d = new b_2(),
            e = new b_2(), f = new b_2(), g = new b_2(), h = new b_2();
}
