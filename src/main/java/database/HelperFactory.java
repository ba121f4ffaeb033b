/*
 * create turns a HelperConfiguration into an OpenHelper for that database.
 */
package database;

public interface HelperFactory {
    OpenHelper create(HelperConfiguration configuration);
}
