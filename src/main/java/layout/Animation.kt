package layout

/** One animation of a phase: when it plays and for how long. */
class Animation(val type: AnimationType, val durationMs: Long)
