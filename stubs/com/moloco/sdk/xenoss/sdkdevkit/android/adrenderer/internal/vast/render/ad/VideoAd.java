// Stand-in for Moloco SDK: a rendered video ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public final class VideoAd extends RenderedAd {
    public final Content content = new Content();
}
