/*
 * Computes a ripple's end radius from the area size. Example: an area of 300 by 400 px has a
 * diagonal of 500, which gives a radius of 250. When bounded, 10 dp converted by the area is
 * added.
 */
package app.ads;

import drawing.DrawArea;
import geometry.SizeMath;

public final class RippleMath {
    private RippleMath() {
    }

    /**
     * The radius a ripple grows to: half the diagonal of the area, plus 10 dp when bounded.
     */
    public static float endRadius(DrawArea area, boolean bounded, long size) {
        float coverage = (float) Math.hypot(SizeMath.width(size), SizeMath.height(size)) / 2f;
        return bounded ? coverage + area.toPx(10f) : coverage;
    }
}
