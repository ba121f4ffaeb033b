/*
 * Static helper that draws a filled circle on a DrawArea. The centre comes either from a packed
 * position or from the middle of the area.
 */
package canvas;

import drawing.DrawArea;
import geometry.SizeMath;

public final class CanvasDraw {
    private CanvasDraw() {
    }

    /**
     * Fills a circle of the packed colour on the area's canvas. Bit 2 of mask marks the centre as defaulted, which
     * puts it in the middle of the area; otherwise center packs x and y as a size does.
     */
    public static void drawCircle(DrawArea area, long color, float radius, long center, int mask) {
        float x;
        float y;
        // For example, an area of 200x100 with bit 2 set draws at (100, 50), and the center
        // argument is ignored.
        if ((mask & 4) != 0) {
            long size = area.drawContext.size();
            x = SizeMath.width(size) / 2f;
            y = SizeMath.height(size) / 2f;
        } else {
            x = SizeMath.width(center);
            y = SizeMath.height(center);
        }
        area.drawContext.state.j().drawCircle(x, y, radius, color);
    }
}
