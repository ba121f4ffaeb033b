/*
 * Path commands that each replay themselves onto an android Path: MoveTo starts a new contour,
 * LineTo adds a straight segment from the current point, and Close joins the contour back to its
 * start. Coordinates are passed on exactly as stored, so calling addTo in command order rebuilds
 * the path.
 */
package graphics.trim;

import android.graphics.Path;

/** One command of a vector path (Compose PathNode role), in absolute coordinates. */
public abstract class PathNode {
    public abstract void addTo(Path path);

    public static final class MoveTo extends PathNode {
        public final float x;
        public final float y;

        public MoveTo(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public void addTo(Path path) {
            path.moveTo(x, y);
        }
    }

    public static final class LineTo extends PathNode {
        public final float x;
        public final float y;

        public LineTo(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public void addTo(Path path) {
            path.lineTo(x, y);
        }
    }

    public static final class Close extends PathNode {
        @Override
        public void addTo(Path path) {
            path.close();
        }
    }
}
