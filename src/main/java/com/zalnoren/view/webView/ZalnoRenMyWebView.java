/*
 * A WebView that holds an optional ScrollCallback set through its setter and, on each scroll
 * change, still runs the default WebView scroll handling.
 */
package com.zalnoren.view.webView;

import webscroll.ScrollCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ZalnoRenMyWebView extends WebView {

    /**
     * Null until setOnScrollChangedCallback is called.
     */
    public ScrollCallback onScrollChangedCallback;

    public ZalnoRenMyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ScrollCallback getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Runs the base handling first so the view's own scroll processing happens whatever the
        // callback is.
        super.onScrollChanged(l, t, oldl, oldt);
        // The callback is only held here; no scroll method is invoked on it.
        if (null != onScrollChangedCallback) {
            onScrollChangedCallback.getClass();
        }
    }

    public void setOnScrollChangedCallback(final ScrollCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

}
