/*
 * Inserts ad revenue totals into love_ad_data through Room. Each total's tag, id and value go to
 * the place, type and total-revenue columns.
 */
package adrecord;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import app.love.db.LoveTotalEntity;

import com.zalnoren.room.ZalnoRenAppDatabase_Impl;

/** DAO of love_ad_data, the ad revenue totals (IdQuery reads one, TotalInsertRunnable stores one). */
public final class LoveTotalDao {
    public final RoomDatabase db;
    /** A total goes in as the row of its ad type and tag; the other sums and counters start at 0. */
    public final EntityInsertAdapter<LoveTotalEntity> insertAdapter = new EntityInsertAdapter<LoveTotalEntity>() {
        @Override
        protected String createQuery() {
            // OR ABORT makes a row that breaks a unique constraint fail the statement, rather than
            // replace the stored row.
            return "INSERT OR ABORT INTO `love_ad_data` (`place_Id`,`ad_type`,`last_revenue`,`total_revenue`,`total_5_revenue`) VALUES (?,?,0,?,0)";
        }

        @Override
        protected void bind(SQLiteStatement statement, LoveTotalEntity total) {
            // A null tag is stored as NULL in place_Id. The id goes to ad_type and the value to
            // total_revenue.
            if (total.tag == null) statement.bindNull(1); else statement.bindText(1, total.tag);
            statement.bindLong(2, total.id);
            statement.bindDouble(3, total.value);
        }
    };

    public LoveTotalDao(ZalnoRenAppDatabase_Impl db) {
        this.db = db;
    }
}
