/*
 * Shows a ticking number until the countdown from the state's AdIndexHolder reaches zero. After
 * that it shows a clickable Skip or X label that calls onClose. The countdown only advances while
 * the lifecycle flow is true.
 */
package adcontrols

import adindex.AdIndexHolder
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * Counts down the seconds of the state's start value while the lifecycle flow is true, then shows the skip
 * (canSkip) or close button, which calls onClose. onButtonShown runs once when the button first appears.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CountdownCloseButton(
    state: VastRenderState,
    isVisible: Boolean,
    onButtonShown: () -> Unit,
    onClose: () -> Unit,
    onButtonRendered: (Any?, Any?) -> Unit,
    showCallback: (Any?) -> Unit,
    canSkip: Boolean,
    lifecycle: StateFlow<Boolean>,
) {
    // remember(state) restarts the count when a new state arrives. A start that is not an
    // AdIndexHolder throws ClassCastException.
    var secondsLeft by remember(state) { mutableStateOf((state.start as AdIndexHolder).delaySeconds) }
    val active by lifecycle.collectAsState()
    // Keyed on active: when it turns false, the ticking is cancelled, and when it turns true
    // again, the count resumes from what is left.
    LaunchedEffect(state, active) {
        while (active && secondsLeft > 0) {
            delay(1000L)
            secondsLeft--
        }
    }
    // A delaySeconds of 3 shows 3, 2, 1 one second apart, then the button. A value of 0 or less
    // shows the button at once.
    if (secondsLeft > 0) {
        BasicText(secondsLeft.toString())
        return
    }
    if (!isVisible) {
        // Keyed on Unit, so it runs once while this branch stays composed, not on every
        // recomposition.
        LaunchedEffect(Unit) { onButtonShown() }
    }
    BasicText(if (canSkip) "Skip" else "X", Modifier.clickable(onClick = onClose))
}
