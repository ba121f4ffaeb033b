/*
 * Adapts any androidx SQLiteConnection to the app's type without copying state: the adapter
 * forwards each call.
 */
package sqlite;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/** The connection the app's database code is handed: an androidx.sqlite connection under the app's name. */
public interface SqlConnection extends SQLiteConnection {
    /** Room hands out its own connections; the app's blocks and callbacks take them wrapped. */
    static SqlConnection of(SQLiteConnection connection) {
        // An already adapted connection is returned as is, so wrapping twice never stacks
        // adapters.
        if (connection instanceof SqlConnection) {
            return (SqlConnection) connection;
        }
        return new SqlConnection() {
            @Override
            public SQLiteStatement prepare(String sql) {
                return connection.prepare(sql);
            }

            @Override
            public void close() {
                // Closing the adapter closes the underlying connection.
                connection.close();
            }
        };
    }
}
