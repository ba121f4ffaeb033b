/*
 * A single-method callback that takes one untyped Object and returns one.
 */
package fn;

/** A function of one argument (Kotlin's Function1 shape), e.g. a block run on a database connection. */
public interface UnaryFunction {
    Object invoke(Object arg);
}
