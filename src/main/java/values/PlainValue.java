/*
 * Provides one marker object, built at class load; compare it by identity.
 */
package values;

/** A shared marker object; ValueSupplier hands out this one instance. */
public final class PlainValue {
    public static final PlainValue instance = new PlainValue();
}
