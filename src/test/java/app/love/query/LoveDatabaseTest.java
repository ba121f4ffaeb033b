/*
 * Runs the settings and order database on a real Robolectric SQLite file. Writes are queued on the
 * holder's executor as runnables and read back through DbQueryCallable. Its last argument picks
 * the query: 0 for a setting by key, 1 for whether an order is stored, 2 for the stored order
 * record. One test rolls the file back to schema 1 and reopens it to check the migration.
 */
package app.love.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.order.OrderRequest;

import com.zalnoren.room.ZalnoRenAppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.SettingEntity;
import settings.SettingRecord;

@RunWith(RobolectricTestRunner.class)
public class LoveDatabaseTest {
    private static final String ORDER = "GPA.1234-5678-9012-34567";
    private final Context context = RuntimeEnvironment.getApplication();
    private DatabaseHolder holder;

    @Before
    public void open() {
        ZalnoRenAppDatabase.instance = null;
        holder = new DatabaseHolder(context);
    }

    @After
    public void close() {
        holder.executor.shutdown();
        holder.database.close();
        ZalnoRenAppDatabase.instance = null;
    }

    private SettingEntity setting(String key) {
        // Returns null for a key that was never saved.
        return (SettingEntity) holder.query(new DbQueryCallable(holder, key, 0));
    }

    @Test
    public void aPushedFlagIsReadBackAsTheApplicationReadsIt() {
        // queued as onPushRemoteConfigData does, read as the Application does
        holder.executor.execute(new DbTaskRunnable(holder, "gm_debug", true, 0));
        SettingEntity saved = setting("gm_debug");
        // A boolean setting is stored with type 1 and its value in valueBool.
        assertEquals(1, saved.type);
        assertTrue(saved.valueBool);

        holder.executor.execute(new DbTaskRunnable(holder, "gm_debug", false, 0));
        SettingEntity updated = setting("gm_debug");
        // Saving the same key again updates the row in place, so the id is unchanged.
        assertEquals(saved.id, updated.id);
        assertFalse(updated.valueBool);
        assertNull(setting("gm_filter_track"));
    }

    @Test
    public void anOrderIsKnownOnceStoredAlsoAfterMigratingFromVersion1() {
        holder.executor.execute(new DbTaskRunnable(holder, "gm_filter_track", true, 0));
        String name = holder.database.getOpenHelper().getDatabaseName();
        // Before any order is submitted, the record query returns null.
        assertNull(holder.query(new DbQueryCallable(holder, ORDER, 2)));
        close();
        // roll the file back to schema 1, which had no love_pay_data
        SQLiteDatabase v1 = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Dropping love_pay_data and setting version 1 makes the reopened database run its upgrade
        // from version 1.
        v1.execSQL("DROP TABLE love_pay_data");
        v1.setVersion(1);
        v1.close();

        open();
        // The setting saved before the rollback survives the upgrade. The order table comes back
        // empty, so the lookup answers false rather than failing.
        assertTrue(setting("gm_filter_track").valueBool);
        assertFalse((Boolean) holder.query(new DbQueryCallable(holder, ORDER, 1)));
        holder.executor.execute(new OrderSubmitTask(new OrderRequest(holder, ORDER, "7", "coins_100", 2), 0));
        assertTrue((Boolean) holder.query(new DbQueryCallable(holder, ORDER, 1)));
        // The stored record keeps the pay id and product id passed in the request.
        SettingRecord order = (SettingRecord) holder.query(new DbQueryCallable(holder, ORDER, 2));
        assertEquals("7", order.payId);
        assertEquals("coins_100", order.productId);
    }
}
