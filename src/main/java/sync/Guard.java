/*
 * Releasing is the only operation; acquiring is not part of this type.
 */
package sync;

/** A lock held by an owner; release(null) frees it whoever holds it. */
public interface Guard {
    void release(Object owner);
}
