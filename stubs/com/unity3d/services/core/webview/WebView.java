// Stand-in for Unity Ads: its web view, whose insets hook passes the insets through.
package com.unity3d.services.core.webview;

import android.view.View;

public class WebView {
    public static <T> T a(WebView webView, View view, T insets) {
        return insets;
    }
}
