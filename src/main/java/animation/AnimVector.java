/*
 * Wraps a float array of components; the array passed in is kept, not copied.
 */
package animation;

/**
 * An animated value of one or more float components (Compose AnimationVector).
 */
public final class AnimVector {
    public final float[] values;

    public AnimVector(float... values) {
        this.values = values;
    }
}
