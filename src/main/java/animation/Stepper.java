/*
 * Describes an animation over AnimVector values: from the start value, the target and the start
 * velocity it gives the duration, the end velocity, and the value and velocity at a play time,
 * with all times in nanoseconds.
 */
package animation;

/**
 * An animation over vectors (Compose VectorizedAnimationSpec): the value and velocity at a play time, the duration, and
 * the velocity at the end.
 */
public interface Stepper {
    boolean isInfinite();

    AnimVector getEndVelocity(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity);

    long getDurationNanos(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity);

    AnimVector getValueFromNanos(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity);

    AnimVector getVelocityFromNanos(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity);
}
