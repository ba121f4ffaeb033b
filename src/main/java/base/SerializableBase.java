/*
 * clear does nothing here; subclasses with fields override it to reset them.
 */
package base;

/**
 * Base of the pooled JSON models; pool.ObjectPool.recycle calls clear() before putting one back.
 */
public class SerializableBase {
    public void clear() {
    }
}
