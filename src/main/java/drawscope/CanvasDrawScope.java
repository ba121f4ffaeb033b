/*
 * One DrawParams object lives as long as the scope; its canvas and packed size are reassigned in
 * place rather than the object being replaced.
 */
package drawscope;

import graphics.Canvas;

/** Draw state of a pass (Compose CanvasDrawScope role): its canvas and packed size. */
public class CanvasDrawScope {
    public final DrawParams drawParams = new DrawParams();

    public static final class DrawParams {
        public Canvas canvas;
        public long size;
    }
}
