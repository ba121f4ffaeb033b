/*
 * Both blocks start out null and stay null until whoever configures the engine sets them.
 */
package engine;

import fn.UnaryFunction;

/** The Android engine's config (AndroidEngineConfig role): blocks applied to each connection and to the client. */
public final class EngineConfig {
    public UnaryFunction configBlock;
    public UnaryFunction clientBlock;
}
