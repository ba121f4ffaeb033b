/*
 * Static helper that builds small string maps.
 */
package mapping;

import java.util.HashMap;
import java.util.Map;

public final class MapBuilder {
    /** A one-entry map (the TD module routers' route table). */
    public static Map<String, String> mapOf(String key, String value) {
        // The result is a mutable HashMap, so callers may add more entries.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
