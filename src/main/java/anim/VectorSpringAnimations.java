/*
 * Builds one FloatSpringSpec per component of threshold, each with damping ratio 1, the shared
 * stiffness and that component's threshold. VectorStepper looks them up by component index, so
 * animated vectors must not have more components than threshold.
 */
package anim;

import androidx.compose.animation.core.FloatSpringSpec;

import animation.AnimVector;

/**
 * One critically damped spring per component, each settling within that component's visibility threshold.
 */
public final class VectorSpringAnimations {
    public final FloatSpringSpec[] specs;

    public VectorSpringAnimations(float stiffness, AnimVector threshold) {
        specs = new FloatSpringSpec[threshold.values.length];
        for (int i = 0; i < specs.length; i++) {
            specs[i] = new FloatSpringSpec(1f, stiffness, threshold.values[i]);
        }
    }
}
