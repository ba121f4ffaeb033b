/*
 * Holds the Room database and an insert adapter that writes order records into the love_pay_data
 * table.
 */
package payrecord;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import com.zalnoren.room.ZalnoRenAppDatabase_Impl;

import settings.SettingRecord;

/** DAO of love_pay_data, the stored orders; lookups by order id run as KeyLookup blocks on its database. */
public final class HttpSourceHolder {
    public final RoomDatabase database;
    public final EntityInsertAdapter<SettingRecord> insertAdapter = new EntityInsertAdapter<SettingRecord>() {
        @Override
        protected String createQuery() {
            // nullif(?, 0) turns a uid of 0 into NULL so that SQLite assigns the row id, and OR
            // ABORT makes the insert fail on a constraint conflict.
            return "INSERT OR ABORT INTO `love_pay_data` (`uid`,`order_id`,`pay_id`,`product_id`) VALUES (nullif(?, 0),?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, SettingRecord order) {
            statement.bindLong(1, order.uid);
            String[] values = {order.orderId, order.payId, order.productId};
            for (int i = 0; i < values.length; i++) {
                // Text parameters start at index 2, after the uid. A null field binds SQL NULL, so
                // a missing payId goes to parameter 3 as NULL.
                if (values[i] == null) statement.bindNull(i + 2); else statement.bindText(i + 2, values[i]);
            }
        }
    };

    public HttpSourceHolder(ZalnoRenAppDatabase_Impl database) {
        this.database = database;
    }
}
