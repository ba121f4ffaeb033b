/*
 * Copies a collection while holding its monitor, so writers synchronising on the same object
 * cannot change it mid-copy.
 */
package cn.thinkingdata.remoteconfig.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Remote-config collection helper. */
public final class CollectionUtils {
    /** A snapshot copy of the collection, taken under its lock. */
    public static List snapshot(Object collection) {
        // The argument must be a Collection, or the cast throws.
        synchronized (collection) {
            return new ArrayList((Collection) collection);
        }
    }
}
