/*
 * Wraps a pointer id with value equality and a matching hash, so two keys for the same id find the
 * same map entry.
 */
package pointer;

/** A pointer id (Compose PointerId), equal by value so it can key a map. */
public final class PointerKey {
    public final long id;

    public PointerKey(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PointerKey && ((PointerKey) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
