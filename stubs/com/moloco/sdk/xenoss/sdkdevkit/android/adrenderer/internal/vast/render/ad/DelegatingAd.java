// Stand-in for Moloco SDK: a rendered ad whose state comes from another source.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderStateSource;

public final class DelegatingAd extends RenderedAd {
    public final RenderStateSource source;

    public DelegatingAd(RenderStateSource source) {
        this.source = source;
    }
}
