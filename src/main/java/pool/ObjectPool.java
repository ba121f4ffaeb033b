/*
 * Reuses objects per exact runtime class. obtain pops a pooled instance or builds one through the
 * no-argument constructor, and recycle clears the known base types before release stores the
 * object. The map is only touched under the ObjectPool class lock, which the synchronized block
 * and the static synchronized method share.
 */
package pool;

import android.os.Bundle;

import base.AdRevenueBase;
import base.SerializableBase;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Class-keyed pool of reusable objects (models, bundles, ad records, thread wrappers). Guarded by the class lock,
 * because worker threads release what the main thread obtained.
 */
public final class ObjectPool {
    private static final int MAX_PER_CLASS = 16;
    private static final Map<Class<?>, ArrayDeque<Object>> pools = new HashMap<>();
    // Android Bundles reused by the ad and pay message handlers; users lock it and keep at most 5.
    public static final Stack<Bundle> bundles = new Stack<>();

    /** A pooled instance, or a new one when none is free; never null. */
    public static Object obtain(Class cls) {
        synchronized (ObjectPool.class) {
            ArrayDeque<Object> pool = pools.get(cls);
            if (pool != null && !pool.isEmpty()) {
                return pool.pop();
            }
        }
        // Construction runs outside the lock. A class without an accessible no-argument
        // constructor makes obtain throw IllegalStateException.
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + cls.getName(), e);
        }
    }

    public static Object acquire(Class cls) {
        return obtain(cls);
    }

    /** Clears the object, then puts it back. */
    public static void recycle(Object obj) {
        if (obj instanceof SerializableBase) {
            ((SerializableBase) obj).clear();
        } else if (obj instanceof AdRevenueBase) {
            ((AdRevenueBase) obj).clear();
        }
        release(obj);
    }

    /** Puts the object back as it is; beyond the cap it is left to the GC. */
    public static synchronized void release(Object obj) {
        // Keyed by getClass, so a subclass instance goes to its own pool, not its parent's; a null
        // obj throws.
        ArrayDeque<Object> pool = pools.get(obj.getClass());
        if (pool == null) {
            pools.put(obj.getClass(), pool = new ArrayDeque<>());
        }
        // Once 16 objects are stored, any further object is dropped. push and pop work at the same
        // end, so the most recently released object is reused first.
        if (pool.size() < MAX_PER_CLASS) {
            pool.push(obj);
        }
    }
}
