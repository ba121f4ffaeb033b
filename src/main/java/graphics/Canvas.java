/*
 * The drawing operations a pass calls; clipRect takes its clip operation as an int code, and
 * drawCircle takes its colour packed into a long.
 */
package graphics;

/** The drawing surface of a draw pass (Compose Canvas role). */
public interface Canvas {
    void translate(float dx, float dy);

    void save();

    void restore();

    void clipRect(float left, float top, float right, float bottom, int clipOp);

    /** Fills a circle with a packed colour. */
    void drawCircle(float centerX, float centerY, float radius, long color);
}
