package app.ads

import animation.AnimatedValue
import animation.TransitionSpec
import kotlinx.coroutines.CoroutineScope as TaskScope

/**
 * Fades alpha to 0. renderScaledFrame then returns before drawing.
 */
class FadeOutCoroutine(val owner: HighlightLayer, val fadeCurve: TransitionSpec) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val animated = owner.animatedAlpha as AnimatedValue
        animated.animateTo(0f, fadeCurve)
    }
}
