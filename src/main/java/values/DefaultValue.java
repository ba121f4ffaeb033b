/*
 * Provides one marker object, created at class load; compare it by identity.
 */
package values;

/** A shared marker object; ValueSupplier hands out this one instance. */
public final class DefaultValue {
    public static final DefaultValue instance = new DefaultValue();
}
