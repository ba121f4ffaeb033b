// Stand-in for Bigo Ads: its plain WebViewClient, which hands a lost render process to onRenderProcessGone(detail).
package sg.bigo.ads.webview;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdWebViewClient extends WebViewClient {
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        onRenderProcessGone(detail);
        return true;
    }

    public void onRenderProcessGone(RenderProcessGoneDetail detail) {
    }
}
