// Stand-in for Moloco SDK internals (obfuscated name kept): an argument of compose.G_2.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class q_2 {
}
