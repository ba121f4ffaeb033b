// Stand-in for Moloco SDK: an MRAID ad model.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class MraidAdModel {
}
