package graphics.draw

import graphics.core.Brush
import graphics.core.PathData

/** Where vector nodes draw (Compose DrawScope role). */
interface DrawScope {
    // A null style fills the path; a StrokeStyle strokes it.
    fun drawPath(path: PathData, brush: Brush, alpha: Float = 1f, style: StrokeStyle? = null)
}
