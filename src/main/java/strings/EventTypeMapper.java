/*
 * Concatenates the prefix and the number; for example, ("id", 5) gives "id5".
 */
package strings;

/**
 * R8-outlined string building.
 */
public final class EventTypeMapper {
    public static String appendInt(int value, String prefix) {
        return prefix + value;
    }
}
