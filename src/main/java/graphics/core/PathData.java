/*
 * Owns one android Path; reset clears it so it can be reused for the next path.
 */
package graphics.core;

import android.graphics.Path;

/** A path backed by android.graphics.Path (Compose AndroidPath role). */
public final class PathData {
    public final Path internalPath = new Path();

    public void reset() {
        internalPath.reset();
    }
}
