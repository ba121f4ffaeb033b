package cn.thinkingdata.remoteconfig.task;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.driver.AndroidSQLiteDriver;

/** SQLite driver over the platform's SQLite: opens a connection to a file (or ":memory:"). */
public final class d_2 implements SQLiteDriver {
    private final AndroidSQLiteDriver driver = new AndroidSQLiteDriver();

    @Override
    public SQLiteConnection open(String fileName) {
        return driver.open(fileName);
    }
}
