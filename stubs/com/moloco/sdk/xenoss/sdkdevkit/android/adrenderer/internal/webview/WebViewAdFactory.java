// Stand-in for Moloco SDK: the web-view ad model, holding the web view the screen hands it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public class WebViewAdFactory {
    public final WebView webView;

    public WebViewAdFactory(ComposeWebViewRenderer renderer, WebView webView, int viewId, MutableStateFlow<Boolean> closeEnabled,
            Function2<Object, Object, Unit> onButtonRendered, Function0<Unit> onCloseOrSkipButtonShown, Object adLayoutState,
            Function0<Unit> onClose) {
        this.webView = webView;
    }
}
