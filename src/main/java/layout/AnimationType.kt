package layout

/** When an animation plays. */
enum class AnimationType { Appear, Disappear }
