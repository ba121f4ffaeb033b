/*
 * An immutable pair of a type code and a slide direction. The constructor accepts any direction,
 * including null, for any type.
 */
package appearance;

/** One appearance animation: its type (an unboxed enum: 0 none, 1 fade, 2 slide) and, for a slide, its direction. */
public final class AnimationSpec {
    public final int type;
    public final SlideDirection direction;

    public AnimationSpec(int type, SlideDirection direction) {
        this.type = type;
        this.direction = direction;
    }
}
