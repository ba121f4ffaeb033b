// Stand-in for Moloco SDK: a rendered web-view ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public final class WebViewAd extends RenderedAd {
    public final Content content = new Content();
}
