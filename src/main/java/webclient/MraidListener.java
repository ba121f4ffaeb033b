/*
 * One WebViewClient class whose type picks the URL policy; only type 2 changes anything, and other
 * types keep WebViewClient's default. Returning false lets the WebView load the URL itself;
 * returning true means the app took the URL.
 */
package webclient;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnoren.util.debug.ZalnoRenDebug;
import com.zalnoren.webview.ZalnoRenWebviewActivity;

/**
 * WebView clients; 2 is the in-app web page's: http(s) pages load in the view, other schemes (market:, mailto:,
 * intent links) open in the app that handles them.
 */
public final class MraidListener extends WebViewClient {
    public final ZalnoRenWebviewActivity activity;
    public final int type;

    public MraidListener(ZalnoRenWebviewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (type) {
            case 2:
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ZalnoRenDebug.LogE("love_common", e);
                }
                // true is returned even when no app opened the URL, so the WebView stays on its
                // current page.
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
