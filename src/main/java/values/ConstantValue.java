/*
 * Declares a single marker instance, built at class load; test it with ==.
 */
package values;

/** A shared marker object; ValueSupplier hands out this one instance. */
public final class ConstantValue {
    public static final ConstantValue instance = new ConstantValue();
}
