/*
 * Hosts a given web view in Compose, using the caller's modifier.
 */
package adwebview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewState
import views.ViewHelper

/** Puts the ad's web view into the composition; it is taken off any earlier parent first. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun WebViewBinder(webView: WebView, modifier: Modifier, viewState: AdViewState) {
    // The factory runs only when the view enters the composition. A different webView passed on a
    // later recomposition is not swapped in.
    AndroidView(factory = { webView.also { ViewHelper.removeFromParent(it) } }, modifier = modifier)
}
