/*
 * Places the factory's web view in the composition, filling the screen.
 */
package advisualizer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.WebViewAdFactory
import views.ViewHelper

/** Shows a web-view ad: its web view fills the screen. */
@Composable
fun AdVisualizer(model: WebViewAdFactory) {
    // The view is detached first because a view that has a parent cannot be added to another. The
    // factory runs once each time the view enters the composition.
    AndroidView(factory = { model.webView.also { ViewHelper.removeFromParent(it) } }, modifier = Modifier.fillMaxSize())
}
