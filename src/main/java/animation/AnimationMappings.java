package animation;

/** Ordinal to case maps of the appearance animation provider's switches (Kotlin WhenMappings). */
public final class AnimationMappings {
    // Animation type ordinal: 1 fade, 2 slide.
    public static final int[] animationTypes = {1, 2};
    // SlideDirection ordinal (Left, Right, Top, Bottom): start offset 1 +width, 2 -width, 3 +height, 4 -height.
    public static final int[] slideDirections = {1, 2, 3, 4};
    // AnimationEvent ordinal: 1 show, 2 hide.
    public static final int[] eventTypes = {1, 2};
}
