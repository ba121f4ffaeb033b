/*
 * A single untyped function from one object to another.
 */
package mapping;

/**
 * A one-argument transform.
 */
public interface Mapper {
    Object apply(Object value);
}
