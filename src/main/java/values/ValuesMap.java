/*
 * A sorted map whose keys compare without regard to case, so "Accept" and "accept" are one entry.
 */
package values;

import java.util.List;
import java.util.TreeMap;

/**
 * Value lists by name, where names match regardless of case (Ktor CaseInsensitiveMap).
 */
public final class ValuesMap extends TreeMap<String, List<String>> {
    public ValuesMap() {
        super(String.CASE_INSENSITIVE_ORDER);
    }
}
