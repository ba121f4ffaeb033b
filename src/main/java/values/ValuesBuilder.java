/*
 * A builder contract: read the names, the entries or one name's list, and add values under a name.
 */
package values;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds a set of names, each with a list of string values (Ktor StringValuesBuilder).
 */
public interface ValuesBuilder {
    Set<String> names();

    Set<Map.Entry<?, ?>> entries();

    List<String> getValues(String name);

    /**
     * Values come first, the name second.
     */
    void addValues(Iterable<String> values, String name);
}
