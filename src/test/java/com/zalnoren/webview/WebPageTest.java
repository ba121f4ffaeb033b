/*
 * Opens ZalnoRenWebviewActivity on the privacy address with optional extras and checks that the
 * page loads, which button shows, and how back and close behave. open builds a resumed page from
 * an intent carrying the address plus the given extras. followedALink puts two entries in the web
 * view's history so it has one page to go back to, and the tests use it to tell going back apart
 * from closing.
 */
package com.zalnoren.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static final String URL = "http://127.0.0.1:18091/privacy.html";

    private static ZalnoRenWebviewActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalnoRenWebviewActivity.class).putExtra("url", URL);
        // The extras are merged over the intent that carries the address, so a "url" among them
        // would replace it.
        return Robolectric.buildActivity(ZalnoRenWebviewActivity.class, intent.putExtras(extras)).setup().get();
    }

    /** The page's history as after following one link from it. */
    private static ShadowWebView followedALink(ZalnoRenWebviewActivity page) {
        ShadowWebView web = shadowOf(page.webView);
        web.pushEntryToHistory(URL);
        web.pushEntryToHistory("http://127.0.0.1:18091/terms.html");
        return web;
    }

    @Test
    public void thePageLoadsWithJavaScriptAndCloseModeOneShowsTheCloseButtonThatCloses() {
        // With closeMode 1 the page shows the close button and hides back.
        ZalnoRenWebviewActivity page = open(new Intent().putExtra("closeMode", 1));
        assertEquals(URL, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, page.closeButton.getVisibility());
        assertEquals(View.GONE, page.backButton.getVisibility());
        followedALink(page);
        // Close finishes the page even though its history could go back.
        page.closeButton.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backGoesBackInThePagesHistoryThenClosesAndWithHistoryOffClosesAtOnce() {
        // Without extras the page shows back and hides close.
        ZalnoRenWebviewActivity page = open(new Intent());
        assertEquals(View.VISIBLE, page.backButton.getVisibility());
        assertEquals(View.GONE, page.closeButton.getVisibility());
        ShadowWebView web = followedALink(page);
        // The first back press goes back one page in the history instead of closing.
        page.backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With the history used up, the second press finishes the page.
        page.backButton.performClick();
        assertTrue(page.isFinishing());

        ZalnoRenWebviewActivity noHistory = open(new Intent().putExtra("webViewCanGoBack", false));
        ShadowWebView noHistoryWeb = followedALink(noHistory);
        // With webViewCanGoBack false, back closes the page at once, even with history to go back
        // to.
        noHistory.onBackPressed();
        assertEquals(0, noHistoryWeb.getGoBackInvocations());
        assertTrue(noHistory.isFinishing());
    }
}
