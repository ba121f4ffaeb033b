// Stand-in for Moloco SDK: the web-view ad model, holding what the screen hands it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public class WebViewAdFactory {
    public final ComposeWebViewRenderer renderer;
    public final WebView webView;
    public final int viewId;
    public final MutableStateFlow<Boolean> closeEnabled;
    public final Function2<Object, Object, Unit> onButtonRendered;
    public final Function0<Unit> onCloseOrSkipButtonShown;
    public final Object adLayoutState;
    public final Function0<Unit> onClose;

    public WebViewAdFactory(ComposeWebViewRenderer renderer, WebView webView, int viewId, MutableStateFlow<Boolean> closeEnabled,
            Function2<Object, Object, Unit> onButtonRendered, Function0<Unit> onCloseOrSkipButtonShown, Object adLayoutState,
            Function0<Unit> onClose) {
        this.renderer = renderer;
        this.webView = webView;
        this.viewId = viewId;
        this.closeEnabled = closeEnabled;
        this.onButtonRendered = onButtonRendered;
        this.onCloseOrSkipButtonShown = onCloseOrSkipButtonShown;
        this.adLayoutState = adLayoutState;
        this.onClose = onClose;
    }
}
