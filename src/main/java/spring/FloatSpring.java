/*
 * A damping ratio of 1 makes the spring critically damped; 0.01 is the spec's visibility
 * threshold, the distance below which motion counts as settled.
 */
package spring;

import androidx.compose.animation.core.FloatSpringSpec;

/**
 * A critically damped spring of the given stiffness, the same for every component.
 */
public final class FloatSpring {
    public final FloatSpringSpec spec;

    public FloatSpring(float stiffness) {
        this.spec = new FloatSpringSpec(1f, stiffness, 0.01f);
    }
}
