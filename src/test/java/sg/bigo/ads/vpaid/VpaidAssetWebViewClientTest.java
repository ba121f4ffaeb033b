/*
 * Checks VpaidAssetWebViewClient from two sides: which request URLs it answers from the app
 * instead of the network, and how the vpaid.js bridge it serves sends calls to native code. The
 * second test runs the served script text under Rhino with a fake page window and a fake creative.
 */
package sg.bigo.ads.vpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VpaidAssetWebViewClientTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads the whole response body and decodes it as UTF-8; the stream is read to its end, so
     * each response can be read only once.
     */
    private static String text(WebResourceResponse response) throws IOException {
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void theThreeVpaidFilesAreServedFromTheAppAndOtherUrlsAreNot() throws IOException {
        File creative = folder.newFile("creative.js");
        Files.writeString(creative.toPath(), "var creative = {};");
        VpaidAssetWebViewClient client = new VpaidAssetWebViewClient(creative.getPath());

        // Upper case and a query string still match, so the name is compared without regard to
        // case or the query.
        WebResourceResponse script = client.shouldInterceptRequest(null, "https://cdn.test/ad/VPAID_CREATIVE.JS?v=2");
        assertEquals("text/javascript", script.getMimeType());
        assertEquals("var creative = {};", text(script));
        WebResourceResponse page = client.shouldInterceptRequest(null, "http://cdn.test/vpaid_iframe.html");
        assertEquals("text/html", page.getMimeType());
        assertTrue(text(page).contains("<script src=\"vpaid_creative.js\""));
        assertTrue(text(client.shouldInterceptRequest(null, "https://cdn.test/x/vpaid.js")).contains("var VPAIDWrapper"));

        // The same name under a file: URL gives null, so more than the file name decides the
        // match.
        assertNull(client.shouldInterceptRequest(null, "file:///android_asset/vpaid.js"));
        assertNull(client.shouldInterceptRequest(null, "https://cdn.test/other.js"));
        // Without the creative file the request goes on to the network.
        assertNull(new VpaidAssetWebViewClient(folder.getRoot() + "/missing.js").shouldInterceptRequest(null, "https://cdn.test/vpaid_creative.js"));
    }

    @Test
    public void theBridgeScriptSendsNativeCallsOneAtATimeInOrder() throws IOException {
        // The bridge is served whatever creative path is given, so an empty path is enough here.
        String bridge = text(new VpaidAssetWebViewClient("").shouldInterceptRequest(null, "https://cdn.test/vpaid.js"));
        Context cx = Context.enter();
        try {
            // -1 selects Rhino's interpreted mode, so the script runs without generating Java
            // classes.
            cx.setOptimizationLevel(-1);
            Scriptable scope = cx.initStandardObjects();
            // The page's window records each navigation, which is how a native call leaves the page.
            cx.evaluateString(scope, "var calls = [], handlers = {}, window = {};"
                    + "Object.defineProperty(window, 'location', {set: function (url) { calls.push(url); }});", "page", 1, null);
            cx.evaluateString(scope, bridge, "vpaid.js", 1, null);
            // The fake creative's subscribe stores each event's callback in handlers, bound to the
            // wrapper, so the test can fire events by name; getAdDuration supplies the 30 expected
            // below.
            cx.evaluateString(scope, "function f() {}"
                    + "var creative = {handshakeVersion: f, initAd: f, startAd: f, stopAd: f, resizeAd: f, pauseAd: f,"
                    + " expandAd: f, collapseAd: f, unsubscribe: f, getAdDuration: function () { return 30; },"
                    + " subscribe: function (callback, name, wrapper) { handlers[name] = function () { callback.apply(wrapper, arguments); }; }};"
                    + "var vpaid = new VPAIDWrapper(creative, {style: {}}, {}, {});"
                    + "handlers.AdLoaded(); handlers.AdDurationChange(); handlers.AdLog('a b&c');"
                    + "var whileFirstRuns = calls.length;"
                    + "vpaid.nativeCallComplete(); vpaid.nativeCallComplete(); vpaid.nativeCallComplete();"
                    + "handlers.AdImpression();", "ad", 1, null);
            Object sent = cx.evaluateString(scope, "calls.join(' ')", "check", 1, null);

            // Only AdLoaded went out before the first nativeCallComplete; the other two waited, in
            // order.
            assertEquals(1, ((Number) scope.get("whileFirstRuns", scope)).intValue());
            // Each nativeCallComplete sends the next waiting call; the third finds none waiting,
            // so AdImpression goes out at once. The duration is read from the creative, and the
            // message is URL-encoded: 'a b&c' becomes a%20b%26c.
            assertEquals("vpaid://onAdLoaded vpaid://onAdDurationChange?duration=30 vpaid://onAdLog?message=a%20b%26c"
                    + " vpaid://onAdImpression", Context.toString(sent));
        } finally {
            Context.exit();
        }
    }
}
