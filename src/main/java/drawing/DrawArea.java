/*
 * Builds its DrawContext from the given state at construction and keeps the density fixed, so
 * pixel conversions stay the same for the area's whole life.
 */
package drawing;

import cn.thinkingdata.strategy.core.result.a_2;

/**
 * Where a frame is drawn (Compose DrawScope): the draw context over its canvas state, and the screen density that
 * converts dp to pixels.
 */
public class DrawArea {
    public final DrawContext drawContext;
    public final float density;

    public DrawArea(a_2 state, float density) {
        this.drawContext = new DrawContext(state);
        this.density = density;
    }

    /**
     * At density 2.75, 4 dp gives 11 px; at density 1, values are unchanged.
     */
    public float toPx(float dp) {
        return dp * density;
    }

    public static final class DrawContext {
        /** Holds the canvas (j()) and the drawing size (l(), q(size)). */
        public final a_2 state;

        DrawContext(a_2 state) {
            this.state = state;
        }

        public long size() {
            return state.l();
        }
    }
}
