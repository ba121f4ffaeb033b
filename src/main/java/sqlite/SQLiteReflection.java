/*
 * Caches one reflective lookup. Any failure, including setAccessible being refused, yields null,
 * so callers must test for null. NONE mode takes no lock, so two threads reading it for the first
 * time at once may each run the lookup.
 */
package sqlite;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class SQLiteReflection {
    /** SQLiteDatabase's hidden getThreadSession(), found on first use; null where the platform has none. */
    public static final Lazy<Method> sessionMethod = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
        try {
            Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    });
}
