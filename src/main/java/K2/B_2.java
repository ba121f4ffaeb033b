package K2;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/** Room's connection manager as its driver wrapper (VariantHolder variant 3) uses it. */
public final class B_2 {
    /** Whether the database has been configured by a first connection. */
    public boolean configured;
    /** Set while a first connection configures the database. */
    public boolean configuring;
    public final Config config;
    public final OpenCallback openCallback;

    public B_2(Context context, RoomDatabase.JournalMode journalMode, OpenCallback onOpen) {
        config = new Config(context, journalMode);
        openCallback = onOpen;
    }

    /** The first connection sets the journal mode for the database, then what every connection sets. */
    public static void configure(B_2 manager, SQLiteConnection connection) {
        // WRITE_AHEAD_LOGGING gives WAL with synchronous NORMAL. Any other mode, TRUNCATE
        // included, gives TRUNCATE with synchronous FULL.
        boolean wal = manager.config.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
        SQLite.execSQL(connection, wal ? "PRAGMA journal_mode = WAL" : "PRAGMA journal_mode = TRUNCATE");
        SQLite.execSQL(connection, wal ? "PRAGMA synchronous = NORMAL" : "PRAGMA synchronous = FULL");
        setBusyTimeout(connection);
        manager.openCallback.onOpen(connection);
        manager.configured = true;
    }

    /** Waits up to 3 s for a lock held by another connection instead of failing at once. */
    public static void setBusyTimeout(SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA busy_timeout = 3000");
    }

    public static final class Config {
        public final Context context;
        public final RoomDatabase.JournalMode journalMode;

        Config(Context context, RoomDatabase.JournalMode journalMode) {
            this.context = context;
            this.journalMode = journalMode;
        }
    }

    public interface OpenCallback {
        void onOpen(SQLiteConnection connection);
    }
}
