/*
 * Values live in a ConcurrentHashMap, so getOrCreate and put can run on several threads at once.
 */
package attrs;

import java.util.concurrent.ConcurrentHashMap;

import events.EventHandler;

/** A client's attributes (Ktor Attributes role): values by key, safe across threads. */
public final class AttributeMap {
    private final ConcurrentHashMap<Object, Object> values = new ConcurrentHashMap<>();

    // The factory runs only when the key has no value yet.
    public Object getOrCreate(Object key, EventHandler factory) {
        // computeIfAbsent runs atomically per key and stores nothing if the factory returns null,
        // so the next call runs it again.
        return values.computeIfAbsent(key, k -> factory.invoke());
    }

    public void put(Object key, Object value) {
        values.put(key, value);
    }
}
