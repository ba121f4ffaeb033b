/*
 * Runs a float animation on each component of an AnimVector and gathers the results into a new
 * vector. spec picks the float spec for a component: either the single shared spec of a
 * FloatSpring or the per-component spec of VectorSpringAnimations. animations must therefore hold
 * one of the two before any call. Every method sizes its result by initialValue, so targetValue
 * and initialVelocity need at least as many components.
 */
package animspec;

import androidx.compose.animation.core.FloatAnimationSpec;

import anim.VectorSpringAnimations;
import animation.AnimVector;
import animation.Stepper;
import spring.FloatSpring;

/**
 * Animates each component with its own float animation (Compose VectorizedFloatAnimationSpec); animations is a
 * FloatSpring (one spring for all) or VectorSpringAnimations (one per component).
 */
public final class VectorStepper implements Stepper {
    public Object animations;

    private FloatAnimationSpec spec(int index) {
        // With a FloatSpring every index gets the same spec; with VectorSpringAnimations an index
        // past the end of its specs array throws.
        return animations instanceof FloatSpring ? ((FloatSpring) animations).spec : ((VectorSpringAnimations) animations).specs[index];
    }

    @Override
    public boolean isInfinite() {
        // Always false here, so callers can treat getDurationNanos as a finite length.
        return false;
    }

    @Override
    public AnimVector getEndVelocity(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        float[] out = new float[initialValue.values.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = spec(i).getEndVelocity(initialValue.values[i], targetValue.values[i], initialVelocity.values[i]);
        }
        return new AnimVector(out);
    }

    // The longest component decides the duration.
    @Override
    public long getDurationNanos(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        // Starting at 0 means a vector with no components takes no time. Example: components
        // settling in 300 ms and 450 ms give 450 ms.
        long max = 0;
        for (int i = 0; i < initialValue.values.length; i++) {
            max = Math.max(max, spec(i).getDurationNanos(initialValue.values[i], targetValue.values[i], initialVelocity.values[i]));
        }
        return max;
    }

    @Override
    public AnimVector getValueFromNanos(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        float[] out = new float[initialValue.values.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = spec(i).getValueFromNanos(playTimeNanos, initialValue.values[i], targetValue.values[i], initialVelocity.values[i]);
        }
        return new AnimVector(out);
    }

    @Override
    public AnimVector getVelocityFromNanos(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        float[] out = new float[initialValue.values.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = spec(i).getVelocityFromNanos(playTimeNanos, initialValue.values[i], targetValue.values[i], initialVelocity.values[i]);
        }
        return new AnimVector(out);
    }
}
