/*
 * Hands each download the page starts to another app by firing an ACTION_VIEW intent for the URL.
 * The user agent, content disposition, MIME type and length are not passed on, so the receiving
 * app decides what to fetch.
 */
package webactions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zalnoren.util.debug.ZalnoRenDebug;
import com.zalnoren.webview.ZalnoRenWebviewActivity;

/**
 * Downloads from the web page go to an app that views the URL (usually the browser).
 */
public final class DownloadListener implements android.webkit.DownloadListener {
    public final ZalnoRenWebviewActivity activity;

    public DownloadListener(ZalnoRenWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ZalnoRenDebug.LogE("love_common", e);
        }
    }
}
