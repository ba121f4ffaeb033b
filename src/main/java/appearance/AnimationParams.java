/*
 * Keeps the caller's map as given; an event absent from the map looks up as null.
 */
package appearance;

import java.util.Map;

/** The appearance animations of a view, by event. */
public final class AnimationParams {
    public final Map<AnimationEvent, AnimationSpec> animations;

    public AnimationParams(Map<AnimationEvent, AnimationSpec> animations) {
        this.animations = animations;
    }
}
