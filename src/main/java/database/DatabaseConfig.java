package database;

/** What a DatabaseOpener opens. */
public class DatabaseConfig {
}
