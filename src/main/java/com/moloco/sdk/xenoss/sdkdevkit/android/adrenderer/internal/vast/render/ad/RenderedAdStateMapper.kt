/*
 * Handles only selector 2, which reads the render state from the controller state of video,
 * companion and web view ads, or from a delegating ad's source; any other selector throws
 * IllegalStateException through error.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.DefaultRenderState

/** R8-merged lambdas; 2: the current render state of a rendered ad (the default state when there is none). */
class RenderedAdStateMapper(private val selector: Int, extra: Any?) {
    operator fun invoke(ad: RenderedAd?): Any? = when (selector) {
        2 -> when (ad) {
            is VideoAd -> ad.content.controller.state.value
            is CompanionAd -> ad.content.controller.state.value
            is WebViewAd -> ad.content.controller.state.value
            is DelegatingAd -> ad.source.renderState().value
            null -> DefaultRenderState.value
        }
        else -> error("unknown mapper $selector")
    }
}
