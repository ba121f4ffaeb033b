package database;

/** An open helper of a database file, as a HelperFactory makes it. */
public interface OpenHelper {
}
