package app.ads

import animation.AnimatedValue
import animation.TransitionSpec
import kotlinx.coroutines.CoroutineScope

/**
 * Animates the same value renderScaledFrame reads as its alpha, toward targetAlpha.
 */
class FadeToVolumeCoroutine(val owner: HighlightLayer, val targetAlpha: Float, val fadeCurve: TransitionSpec) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val animated = owner.animatedAlpha as AnimatedValue
        animated.animateTo(targetAlpha, fadeCurve)
    }
}
