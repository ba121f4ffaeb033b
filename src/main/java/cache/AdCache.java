/*
 * Shared map from slot id to loaded ad, open to concurrent reads and writes.
 */
package cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Loaded ads by slot id.
 */
public final class AdCache {
    public final ConcurrentHashMap<Object, Object> entries = new ConcurrentHashMap<>();
}
