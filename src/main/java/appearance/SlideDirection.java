/*
 * opposite swaps Left with Right and Top with Bottom; Bottom reaches Top through the default
 * branch, so applying it twice returns the start.
 */
package appearance;

/** The direction a view slides in. */
public enum SlideDirection {
    Left, Right, Top, Bottom;

    public SlideDirection opposite() {
        switch (this) {
            case Left:
                return Right;
            case Right:
                return Left;
            case Top:
                return Bottom;
            default:
                return Top;
        }
    }
}
