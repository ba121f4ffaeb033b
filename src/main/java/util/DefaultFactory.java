/*
 * A single shared instance; the private constructor blocks any other.
 */
package util;

/**
 * The default factory ConfigManager kind 2 starts with.
 */
public final class DefaultFactory {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    private DefaultFactory() {
    }
}
