package K2;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/** Room's connection manager as its driver wrapper (VariantHolder variant 3) uses it. */
public final class B_2 {
    /** Whether the database has been configured by a first connection. */
    public boolean a;
    /** Set while a first connection configures the database. */
    public boolean b;
    public final Config c;
    public final OpenCallback d;

    public B_2(Context context, RoomDatabase.JournalMode journalMode, OpenCallback onOpen) {
        c = new Config(context, journalMode);
        d = onOpen;
    }

    /** The first connection sets the journal mode for the database, then what every connection sets. */
    public static void a(B_2 manager, SQLiteConnection connection) {
        boolean wal = manager.c.g == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
        SQLite.execSQL(connection, wal ? "PRAGMA journal_mode = WAL" : "PRAGMA journal_mode = TRUNCATE");
        SQLite.execSQL(connection, wal ? "PRAGMA synchronous = NORMAL" : "PRAGMA synchronous = FULL");
        b(connection);
        manager.d.d(connection);
        manager.a = true;
    }

    /** Waits up to 3 s for a lock held by another connection instead of failing at once. */
    public static void b(SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA busy_timeout = 3000");
    }

    public static final class Config {
        public final Context a;
        public final RoomDatabase.JournalMode g;

        Config(Context context, RoomDatabase.JournalMode journalMode) {
            a = context;
            g = journalMode;
        }
    }

    public interface OpenCallback {
        void d(SQLiteConnection connection);
    }
}
