/*
 * Provides one shared instance, which the private constructor keeps as the only one.
 */
package app.ads;

/**
 * The state a composition local holds until one is provided.
 */
public final class DefaultState {
    public static final DefaultState DEFAULT = new DefaultState();

    private DefaultState() {
    }
}
