/*
 * Shows the page given by the "url" intent extra in a WebView with JavaScript and DOM storage on.
 * Intent extras decide whether the back key walks the page history ("webViewCanGoBack", default
 * true) and whether the close or the back button is shown ("closeMode"). Leaving through
 * onBackPressed clears the shared web state's backPressed flag, while callSuperOnBackPressed
 * leaves through the default back handling without touching that flag.
 */
package com.zalnoren.webview;

import webclient.MraidListener;

import webactions.ButtonListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import locator.ServiceLocator;

public class ZalnoRenWebviewActivity extends Activity {
    public WebView webView;
    public View toolbarView;
    public Button backButton;
    public Button closeButton;

    /**
     * Replaced in onCreate by the "webViewCanGoBack" extra, which falls back to true when it is
     * absent.
     */
    public boolean canGoBack = true;

    public static final int DEFAULT_CLOSE_MODE = 0;

    // Lets listeners leave the page without going through the web history handling.
    public static void callSuperOnBackPressed(ZalnoRenWebviewActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // With no web view attached there is no history to walk, so the activity closes at once.
        if (null == this.webView) {
            super.onBackPressed();
            ServiceLocator.getWebState().backPressed = false;
            return;
        }

        // Both conditions are needed: with canGoBack false, a page that does have history still
        // closes the activity instead of going back.
        if (canGoBack && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
            ServiceLocator.getWebState().backPressed = false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web_view);
        this.webView = findViewById(R.id.webView);
        this.webView.setWebViewClient(new MraidListener(this, 2));
        this.webView.setDownloadListener(new webactions.DownloadListener(this));
        Intent intent = this.getIntent();
        String callBackKey = intent.getStringExtra("callBackKey");

        this.canGoBack = intent.getBooleanExtra("webViewCanGoBack", true);
        toolbarView = findViewById(R.id.toolbar);

        GradientDrawable bgShape = new GradientDrawable();
        // The toolbar gets a rounded, translucent black background whose corner radius comes from
        // a dimension resource.
        bgShape.setCornerRadius(getResources().getDimension(R.dimen.share_verification_error_message_max_width));
        int bgColor = 0x99000000; // 设置半透明背景颜色，这里使用半透明黑色

        bgShape.setColor(bgColor);
        toolbarView.setBackground(bgShape);

        this.backButton = findViewById(R.id.backButton);
        this.closeButton = findViewById(R.id.closeButton);
        int closeMode = intent.getIntExtra("closeMode", DEFAULT_CLOSE_MODE);
        // Only closeMode 1 shows the close button; any other value, including the default 0 used
        // when the extra is missing, shows the back button.
        if (closeMode == 1) {
            this.closeButton.setOnClickListener(new ButtonListener(this, 0));
            this.closeButton.setVisibility(View.VISIBLE);
            this.backButton.setVisibility(View.GONE);
        }else{
            this.backButton.setOnClickListener(new ButtonListener(this, 1));
            this.closeButton.setVisibility(View.GONE);
            this.backButton.setVisibility(View.VISIBLE);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        String url = intent.getStringExtra("url");
        // Loaded after the settings above, so JavaScript and DOM storage already apply to the
        // first page.
        this.webView.loadUrl(url);
    }

    /**
     * Exists because super.onBackPressed cannot be called from outside the class; the static
     * helper reaches it through this method.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
