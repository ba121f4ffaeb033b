package pools;

/** A thread-safe pool of reusable objects, holding at most its capacity (androidx Pools.SynchronizedPool role). */
public final class ObjectPool {
    private final Object[] pool;
    private int size;

    public ObjectPool(int capacity) {
        pool = new Object[capacity];
    }

    // Null when the pool is empty.
    public synchronized Object acquire() {
        if (size == 0) {
            return null;
        }
        Object instance = pool[--size];
        pool[size] = null;
        return instance;
    }

    // False when the pool is full.
    public synchronized boolean release(Object instance) {
        if (size == pool.length) {
            return false;
        }
        pool[size++] = instance;
        return true;
    }
}
