/*
 * apply maps one Object to another, declaring no checked exception.
 */
package conversion;

/** A one-argument conversion. */
public interface Converter {
    Object apply(Object value);
}
