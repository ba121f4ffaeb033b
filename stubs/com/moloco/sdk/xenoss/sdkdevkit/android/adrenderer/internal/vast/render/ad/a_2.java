// Stand-in for Moloco SDK internals (obfuscated names kept): a VAST player event without a value.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public final class a_2 extends d_2 {
    public static final a_2 a = new a_2();
}
