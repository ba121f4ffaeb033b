// Stand-in for BidMachine SDK: the MRAID web view, a plain WebView.
package io.bidmachine.iab.mraid;

import android.content.Context;
import android.webkit.WebView;

public class MraidWebView extends WebView {
    public MraidWebView(Context context) {
        super(context);
    }
}
