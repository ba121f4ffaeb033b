/*
 * Builds three fullscreen Compose ad screens: a plain WebView ad, an MRAID ad with VAST content
 * layered over it, and a VAST screen with an optional countdown close button and a privacy link.
 * The first two each keep a MutableStateFlow that says whether closing is enabled. That flow
 * starts from whether viewId is zero, and it is passed both to the ad content and to a back-press
 * handler built from onClose. VastAdScreen instead takes skip visibility as caller-owned
 * MutableState and sets it to true once the button is shown. Each screen lays out its parts in
 * order inside one filled Box.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import activityui.ActivityEffect
import adcontrols.CountdownCloseButton
import adindex.AdIndexHolder
import adrender.AdRenderState
import advisualizer.AdVisualizer
import advisualizer.VastAdVisualizer
import adwebview.WebViewBinder
import android.app.Activity
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.service_locator.ServiceLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidAdModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PrivacyLinkAction
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PrivacyLinkContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal val CLOSE_BUTTON_SIZE = 12f

@Composable
internal fun WebViewAdScreen(
    activity: Activity?,
    webView: WebView,
    viewId: Int,
    onButtonRendered: (Any?, Any?) -> Unit,
    onClose: () -> Unit,
    adWebViewRenderer: ComposeWebViewRenderer,
    adLayoutState: AdRenderState?,
    onCloseOrSkipButtonShown: () -> Unit,
) {
    // Fullscreen container hosting the WebView
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Closing is allowed right away only when there is no delay
        val isCloseButtonEnabled = remember(viewId) {
            // Keyed on viewId, so a new viewId creates a fresh flow and resets enablement: viewId
            // 0 starts true and viewId 5 starts false.
            MutableStateFlow(viewId == 0)
        }

        // Every input is a key, so a changed callback or state rebuilds the model, and a caller
        // passing a new lambda instance on each recomposition causes a rebuild each time.
        val model = remember(
            adWebViewRenderer,
            webView,
            viewId,
            isCloseButtonEnabled,
            onButtonRendered,
            onClose,
            onCloseOrSkipButtonShown,
            adLayoutState,
        ) {
            // The argument order differs from this function's parameters: onClose goes last, after
            // adLayoutState.
            WebViewAdFactory(
                adWebViewRenderer,
                webView,
                viewId,
                isCloseButtonEnabled,
                onButtonRendered,
                onCloseOrSkipButtonShown,
                adLayoutState,
                onClose,
            )
        }

        AdVisualizer(model)

        // Keyed on the same flow instance, so the handler is rebuilt whenever a new viewId
        // produces a new flow.
        val close = remember(isCloseButtonEnabled, onClose) {
            CloseButtonHandler(isCloseButtonEnabled, onClose)
        }
        // Always enabled, so system back goes to the close handler instead of the default back
        // behavior.
        BackHandler(enabled = true, onBack = close)
        ActivityEffect(activity)
    }
}

@Composable
internal fun MraidAdScreen(
    activity: Activity?,
    vastAdModel: VastAdModel,
    mraidAdModel: MraidAdModel,
    viewId: Int,
    onButtonRendered: (Any?, Any?) -> Unit,
    onClose: () -> Unit,
    adWebViewRenderer: ComposeWebViewRenderer,
    adLayoutState: AdRenderState?,
    showCallback: ((Any?) -> Unit)?,
    adSlotState: ComposableLambda?,
    onCloseOrSkipButtonShown: () -> Unit,
) {
    // Fullscreen container hosting the MRAID ad
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
            .testTag("MraidAdContainerScreen")
    ) {
        // Closing is allowed right away only when there is no delay
        val isCloseButtonEnabled = remember(viewId) {
            MutableStateFlow(viewId == 0)
        }

        // collectAsState recomposes on each adState emission, so the Crossfade and
        // VastAdVisualizer below receive the same value.
        val adState by vastAdModel.adState.collectAsState()
        // The same enablement flow feeds the MRAID content and the back handler, so both see the
        // same close state.
        Crossfade(
            targetState = adState,
            content = MraidAdContent(
                viewId,
                adLayoutState,
                isCloseButtonEnabled,
                mraidAdModel,
                adWebViewRenderer,
                onClose,
                onCloseOrSkipButtonShown,
                onButtonRendered,
            ),
        )

        // Placed after the Crossfade inside the Box, so it is drawn above the MRAID content.
        VastAdVisualizer(vastAdModel, adState, adSlotState, showCallback)

        val close = remember(isCloseButtonEnabled, onClose) {
            CloseButtonHandler(isCloseButtonEnabled, onClose)
        }
        BackHandler(enabled = true, onBack = close)
        ActivityEffect(activity)
    }
}

@Composable
internal fun VastAdScreen(
    view: WebView,
    viewId: Int,
    isSkipVisible: MutableState<Boolean>,
    onButtonRendered: (Any?, Any?) -> Unit,
    onClose: () -> Unit,
    onCloseOrSkipButtonShown: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    showCallback: ((Any?) -> Unit)?,
    viewState: AdViewState,
    privacyButtonPadding: Dp,
    canSkip: Boolean,
    lifecycleCallbacks: StateFlow<Boolean>,
) {
    Box(modifier.fillMaxSize().background(backgroundColor)) {
        // Bound first, so the close button and privacy link stack on top of the WebView.
        WebViewBinder(view, Modifier.fillMaxSize(), viewState)

        // The countdown button is composed only when showCallback is non-null, and that callback
        // is passed on to it.
        showCallback?.let {
            // Negative delays count as no delay
            val countdownState = remember(viewId) {
                // Clamps viewId to zero or above: viewId -3 gives index 0, while viewId 7 stays 7.
                VastRenderState(
                    AdIndexHolder(if (viewId < 0) 0 else viewId)
                )
            }

            // Reading value here subscribes this scope, so setting it to true below recomposes
            // with the button visible.
            val isVisible = isSkipVisible.value
            // remember keeps one lambda instance per isSkipVisible and callback pair, so the
            // button receives a stable onButtonShown.
            val onButtonShown = remember(isSkipVisible, onCloseOrSkipButtonShown) {
                {
                    // Visibility is set before the external callback runs.
                    isSkipVisible.value = true
                    onCloseOrSkipButtonShown()
                }
            }

            CountdownCloseButton(
                countdownState,
                isVisible,
                onButtonShown,
                onClose,
                onButtonRendered,
                it,
                canSkip,
                lifecycleCallbacks,
            )
        }

        // Anchored at the bottom start corner of the Box and inset by privacyButtonPadding.
        val privacyModifier = Modifier.align(Alignment.BottomStart).padding(privacyButtonPadding)
        val linkHandler = ServiceLocator.externalLinkHandler()
        val url = "https://cdn.example/privacy.html"
        // The click action is rebuilt only if the link handler instance or url changes. The
        // handler is fetched on every recomposition.
        val clickHandler = remember(linkHandler, url) {
            PrivacyLinkAction(linkHandler, url)
        }
        val privacyLink = PrivacyLinkContent(privacyModifier, clickHandler)
        // PrivacyLinkContent returns a callable that takes onButtonRendered, and invoking it here
        // emits the link.
        privacyLink(onButtonRendered)
    }
}
