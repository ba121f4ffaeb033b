// Stand-in for Moloco SDK: a rendered companion ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public final class CompanionAd extends RenderedAd {
    public final Content content = new Content();
}
