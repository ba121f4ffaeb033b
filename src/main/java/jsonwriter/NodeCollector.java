/*
 * Written elements go into a LinkedHashMap, so iteration follows first insertion. Writing a tag
 * again replaces its element but keeps its first position.
 */
package jsonwriter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.b_2;

/** A JSON tree writer (kotlinx JsonTreeEncoder role): elements are kept by the tag they were written under. */
public final class NodeCollector {
    // The tags pushed so far; the last is the current one.
    public final List<String> tags = new ArrayList<>();
    public final Map<String, b_2> content = new LinkedHashMap<>();

    public void putElement(String key, b_2 element) {
        content.put(key, element);
    }
}
