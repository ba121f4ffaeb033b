/*
 * Suspending block that animates its HighlightLayer's alpha down to zero along the given curve,
 * after which renderScaledFrame stops drawing the circle.
 */
package app.ads

import animation.AnimatedValue
import animation.TransitionSpec
import kotlinx.coroutines.CoroutineScope

class FadeOutCoroutine(val owner: HighlightLayer, val fadeCurve: TransitionSpec) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val animated = owner.animatedAlpha as AnimatedValue
        animated.animateTo(0f, fadeCurve)
    }
}
