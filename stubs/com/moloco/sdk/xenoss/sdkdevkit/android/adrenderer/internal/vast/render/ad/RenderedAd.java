// Stand-in for Moloco SDK: a rendered ad, one of four kinds; the content kinds expose their controller's state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.DefaultRenderState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract sealed class RenderedAd permits VideoAd, CompanionAd, WebViewAd, DelegatingAd {
    public static final class Content {
        public final Controller controller = new Controller();
    }

    public static final class Controller {
        public final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(DefaultRenderState.value);
    }
}
