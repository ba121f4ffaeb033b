/*
 * Looks up one revenue row for an ad type, filtered to the fixed placement value love_total, and
 * maps it into a LoveTotalEntity, or yields null when there is none.
 */
package app.love.db;

import androidx.sqlite.SQLiteStatement;

import fn.UnaryFunction;
import sqlite.SqlConnection;

/** Block that reads the "love_total" row of an ad type from love_ad_data, or null. */
public final class IdQuery implements UnaryFunction {
    public final int id;

    public IdQuery(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object connection) {
        // LIMIT 1 and a single step mean at most one row is read, even if several rows match.
        SQLiteStatement statement = ((SqlConnection) connection).prepare(
                "SELECT `ad_type`, `place_Id`, `total_revenue` FROM love_ad_data WHERE ad_type = ? AND place_Id = ? LIMIT 1");
        try {
            statement.bindLong(1, id);
            statement.bindText(2, "love_total");
            if (!statement.step()) {
                return null;
            }
            LoveTotalEntity total = new LoveTotalEntity();
            total.id = (int) statement.getLong(0);
            total.tag = statement.getText(1);
            total.value = statement.getDouble(2);
            return total;
        } finally {
            // Runs on both the empty-result return and any read failure, so the statement is
            // always closed.
            statement.close();
        }
    }
}
