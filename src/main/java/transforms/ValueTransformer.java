/*
 * A single-method contract, so a lambda can implement it.
 */
package transforms;

/** A one-argument value transform. */
public interface ValueTransformer {
    Object apply(Object value);
}
