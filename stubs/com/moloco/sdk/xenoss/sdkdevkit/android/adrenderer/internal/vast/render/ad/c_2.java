// Stand-in for Moloco SDK internals (obfuscated names kept): a VAST player event carrying a value.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public final class c_2 extends d_2 {
    public final Object a;

    public c_2(Object a) {
        this.a = a;
    }
}
