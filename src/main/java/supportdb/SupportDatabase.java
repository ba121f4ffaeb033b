/*
 * A single call that runs one SQL statement and returns no result.
 */
package supportdb;

/** The database a migration runs its DDL on. */
public interface SupportDatabase {
    void execSQL(String sql);
}
