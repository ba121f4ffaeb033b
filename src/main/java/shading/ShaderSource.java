/*
 * A single method builds a Shader; what the boolean means is up to implementations.
 */
package shading;

import android.graphics.Shader;

public interface ShaderSource {
    Shader createShader(boolean flag);
}
