/*
 * Reports the VAST ad state to onEvent whenever that state changes.
 */
package advisualizer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.ComposableLambda
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdModel

/** The VAST layer of the MRAID screen: each new ad state is reported to onEvent. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun VastAdVisualizer(model: VastAdModel, adState: Any?, adSlot: ComposableLambda?, onEvent: ((Any?) -> Unit)?) {
    // Keyed on adState, so it runs on first composition and on each new, unequal state, not on
    // plain recompositions. A null onEvent is skipped.
    LaunchedEffect(adState) { onEvent?.invoke(adState) }
}
