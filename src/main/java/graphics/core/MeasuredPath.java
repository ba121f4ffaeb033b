/*
 * Wraps an android PathMeasure and copies a stretch of its measured path into a PathData's Path.
 */
package graphics.core;

import android.graphics.PathMeasure;

/** Measures a path and cuts segments out of it (Compose AndroidPathMeasure role). */
public final class MeasuredPath {
    public final PathMeasure internalPathMeasure = new PathMeasure();

    // Appends the part between the two distances to dest, starting it with a move; false if that part is empty.
    public boolean getSegment(float start, float stop, PathData dest) {
        // dest is appended to, not cleared, so call PathData.reset first when dest should hold
        // only this segment.
        return internalPathMeasure.getSegment(start, stop, dest.internalPath, true);
    }
}
