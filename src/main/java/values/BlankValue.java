/*
 * Declares one marker instance, created at class load; compare it by identity.
 */
package values;

/** A shared marker object; ValueSupplier hands out this one instance. */
public final class BlankValue {
    public static final BlankValue instance = new BlankValue();
}
