package cn.thinkingdata.remoteconfig.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Remote-config collection helper. */
public final class a_2 {
    /** A snapshot copy of the collection, taken under its lock. */
    public static List c(Object collection) {
        synchronized (collection) {
            return new ArrayList((Collection) collection);
        }
    }
}
