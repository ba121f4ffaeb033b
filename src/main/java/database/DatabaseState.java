/*
 * database stays null until set; it is public and mutable.
 */
package database;

import supportdb.WritableDatabase;

/** The database once opened (RoutingLambda kind 8 stores it). */
public final class DatabaseState {
    public WritableDatabase database;
}
