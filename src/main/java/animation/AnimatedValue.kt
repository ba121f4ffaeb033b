/*
 * Wraps a Compose Animatable of Float; animateTo suspends while the value runs to the target along
 * the given spec.
 */
package animation

import androidx.compose.animation.core.Animatable

/**
 * A float that animates toward targets (Compose Animatable).
 */
class AnimatedValue(initialValue: Float) {
    private val animatable = Animatable(initialValue)

    fun currentValue(): Any = animatable.value

    suspend fun animateTo(target: Float, spec: TransitionSpec) {
        animatable.animateTo(target, spec)
    }
}
