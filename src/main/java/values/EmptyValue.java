/*
 * Declares a single marker instance, made at class load; test it with ==.
 */
package values;

/** A shared marker object; ValueSupplier hands out this one instance. */
public final class EmptyValue {
    public static final EmptyValue instance = new EmptyValue();
}
