package graphics.draw

/** How a path is stroked (Compose Stroke role): cap and join as Paint ordinals, line width and miter limit. */
class StrokeStyle(val cap: Int, val join: Int, val width: Float, val miter: Float)
