package app.ads

import animation.AnimatedValue
import animation.TransitionSpec
import kotlinx.coroutines.CoroutineScope as TaskScope

/**
 * Animates the same value renderScaledFrame reads as its alpha, toward targetVolume.
 */
class FadeToVolumeCoroutine(val owner: HighlightLayer, val targetVolume: Float, val fadeCurve: TransitionSpec) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val animated = owner.animatedAlpha as AnimatedValue
        animated.animateTo(targetVolume, fadeCurve)
    }
}
