/*
 * A draw node that rebuilds its source path from `nodes` when `nodesDirty` is set. It recomputes
 * the trimmed sub-path when either dirty flag is set, then draws that trimmed path with the fill
 * and/or stroke brush. `draw` clears both flags, so whoever changes `nodes` or the trim values
 * must set the matching flag first. The stroke style is cached and rebuilt only when
 * `strokeStyleStale` is set or no style exists yet.
 */
package graphics.trim

import app.buffers.NodeBuffer
import graphics.core.Brush
import graphics.core.MeasuredPath
import graphics.core.PathData
import graphics.draw.DrawScope
import graphics.draw.StrokeStyle
import graphics.geometry.Offset

class TrimPathNode : DrawNode() {
    var nodesDirty = true
    var pathDirty = true

    var fill: Brush? = null
    var nodes: List<PathNode> = emptyList()

    var trimStart = 0f
    var trimEnd = 1f
    var trimOffset = 0f

    var stroke: Brush? = null
    var strokeLineWidth = 0f
    var strokeLineCap = 0
    var strokeLineJoin = 0
    var strokeLineMiterLimit = 4f
    var fillAlpha = 1f
    var strokeAlpha = 1f

    val sourcePath = PathData()
    val trimmedPath = PathData()
    val pathMeasure = lazy(LazyThreadSafetyMode.NONE) { MeasuredPath() }
    val nodeList = NodeBuffer(2)
    var strokeStyle: StrokeStyle? = null
    var strokeStyleStale = true

    override fun draw(scope: DrawScope) {
        // A node change forces a trim recompute too. `pathDirty` alone reuses the existing source
        // path.
        if (nodesDirty) {
            nodeList.nodes.clear()
            sourcePath.reset()
            nodeList.nodes.addAll(nodes)
            nodeList.toPath(sourcePath)
            updateTrimmedPath()
        } else if (pathDirty) {
            updateTrimmedPath()
        }
        nodesDirty = false
        pathDirty = false
        val fill = fill
        if (fill != null) {
            scope.drawPath(
                path = trimmedPath,
                brush = fill,
                alpha = fillAlpha
            )
        }
        val stroke = stroke
        if (stroke != null) {
            var style = strokeStyle
            // Changing width, cap, join or miter has no visible effect until `strokeStyleStale` is
            // set, because the cached style is reused otherwise.
            if (strokeStyleStale || style == null) {
                val miter = strokeLineMiterLimit
                val width = strokeLineWidth
                val cap = strokeLineCap
                val join = strokeLineJoin
                val newStyle = StrokeStyle(
                    cap = cap,
                    join = join,
                    width = width,
                    miter = miter
                )
                strokeStyle = newStyle
                strokeStyleStale = false
                style = newStyle
            }
            scope.drawPath(
                path = trimmedPath,
                brush = stroke,
                alpha = strokeAlpha,
                style = style
            )
        }
    }

    fun updateTrimmedPath() {
        trimmedPath.reset()
        // The full range copies the path without measuring it. `trimOffset` is not applied in this
        // case.
        if (trimStart == 0f && trimEnd == 1f) {
            val origin = Offset.zero
            trimmedPath.internalPath.addPath(sourcePath.internalPath, Offset.x(origin), Offset.y(origin))
            return
        }
        pathMeasure.value.internalPathMeasure.setPath(sourcePath.internalPath, false)
        val length = pathMeasure.value.internalPathMeasure.length
        // The modulo wraps the offset window. With `trimStart` 0.8, `trimEnd` 1.0 and offset 0.1,
        // start is 0.9L and end is 0.1L, giving segments [0.9L, L] and [0, 0.1L]. An end summing
        // to exactly 1 becomes 0, so the second segment is empty.
        val start = (trimStart + trimOffset) % 1f * length
        val end = (trimEnd + trimOffset) % 1f * length
        // A trim window that wraps past the end of the path is drawn as two segments.
        if (start > end) {
            pathMeasure.value.getSegment(start, length, trimmedPath)
            pathMeasure.value.getSegment(0f, end, trimmedPath)
            return
        }
        pathMeasure.value.getSegment(start, end, trimmedPath)
    }

    override fun toString(): String = sourcePath.toString()
}
