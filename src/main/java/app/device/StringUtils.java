/*
 * Static string helpers: null-or-empty and blank checks, plus a mapping from a key's type suffix
 * to a numeric code.
 */
package app.device;

import java.util.regex.Pattern;

public abstract class StringUtils {
    public static final StringBuilder buffer = new StringBuilder();

    static {
        Pattern.compile("[0-9]*");
    }

    /**
     * Suffixes are tested in order; for example "retry_int" gives 1 and "title" gives 6. A null
     * key throws NullPointerException.
     */
    public static int getTypeBySuffix(String key) {
        if (key.endsWith("_int")) {
            return 1;
        }
        if (key.endsWith("_long")) {
            return 2;
        }
        if (key.endsWith("_double")) {
            return 3;
        }
        if (key.endsWith("_bool")) {
            return 4;
        }
        if (key.endsWith("_json")) {
            return 5;
        }
        return 6;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Unlike isEmpty, a string holding only whitespace counts as blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String str) {
        if (isEmpty(str)) {
            return true;
        }
        // Also true for the text "NullOrEmpty" itself.
        return str.equals("NullOrEmpty");
    }
}
