/*
 * open returns an Object, so callers cast to their database type.
 */
package database;

/** Opens the database a configuration describes and returns it writable. */
public interface DatabaseOpener {
    Object open(DatabaseConfig config);
}
