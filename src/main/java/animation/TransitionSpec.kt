package animation

/**
 * The curve a float animates along.
 */
typealias TransitionSpec = androidx.compose.animation.core.AnimationSpec<Float>
