/*
 * Pooled objects override clear(), which does nothing here, to reset themselves before reuse.
 */
package poolable;

/**
 * Base of pooled objects that are reset on reuse.
 */
public abstract class PoolableObject {
    public void clear() {
    }
}
