// Stand-in for Moloco SDK internals (obfuscated name kept): a VAST player event.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public abstract class d_2 {
}
