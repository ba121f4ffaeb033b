package values;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Names, each with a list of string values (Ktor StringValues).
 */
public interface ValueSet {
    /**
     * Calls body with each name and its values.
     */
    void forEach(Function2<String, List<String>, Unit> body);
}
