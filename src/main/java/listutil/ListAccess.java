/*
 * First-element access where both an empty list and a leading null give null.
 */
package listutil;

import java.util.List;

public final class ListAccess {
    private ListAccess() {
    }

    public static Object firstOrNull(List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
