/*
 * A lookup by index with one entry; every other index yields null.
 */
package d4;

/**
 * The ad manager's string table. Only entry 23 is read: the ParamKeyValue key whose value names the test
 * channel. Its text is hidden, so it carries its own name.
 */
public final class EventTypeMapper {
    public static final String TEST_CHANNEL = "TEST_CHANNEL";

    public static String getKey(int index) {
        return index == 23 ? TEST_CHANNEL : null;
    }
}
