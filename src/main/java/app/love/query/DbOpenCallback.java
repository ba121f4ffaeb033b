/*
 * Defines the on-disk layout of three data tables (love_ad_data, love_setting_data and
 * love_pay_data) plus a master table, and checks an opened database against that layout.
 * createTables issues the DDL and dropTables removes the three data tables. validateSchema
 * rebuilds the same layout in memory and compares it, table by table, with what the connection
 * reports. The DDL strings and the expected ColumnSchema and IndexSchema values describe the same
 * schema, so a change to one must be mirrored in the other or validation fails. The open and
 * pre-migration hooks hand the connection to the owning database and to Logger.
 */
package app.love.query;

import app.dispatch3.FontResult;
import dispatch.ValidationResult;

import sqlite.SqlConnection;

import schema.ColumnSchema;
import schema.IndexSchema;
import schema.TableSchema;

import com.zalnoren.room.ZalnoRenAppDatabase_Impl;

import io.bidmachine.a0_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import sqlutil.SqlExec;

import util.Logger;

public final class DbOpenCallback extends FontResult {
    /**
     * The owning database; onOpen passes each opened connection back to it.
     */
    public final ZalnoRenAppDatabase_Impl database;

    public DbOpenCallback(ZalnoRenAppDatabase_Impl database) {
        // The first hash string is the same value that createTables writes into room_master_table,
        // so the two must change together. The schema version comes from the database class.
        super(ZalnoRenAppDatabase_Impl.version, "c1d87c7412b7a4bc246833c49f60b93e", "941a7bc6ddba85da25ced499c9768063");
        this.database = database;
    }

    @Override
    public final void createTables(SqlConnection connection) {
        // Every statement uses IF NOT EXISTS, so running this on a database that already has the
        // tables does not fail and leaves existing rows untouched.
        SqlExec.executeSql(connection,
                "CREATE TABLE IF NOT EXISTS `love_ad_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `place_Id` TEXT, `ad_type` INTEGER NOT NULL, `last_revenue` REAL NOT NULL, `total_revenue` REAL NOT NULL, `total_5_revenue` REAL NOT NULL, `total_5_revenue_num` INTEGER NOT NULL DEFAULT 0, `impression_num` INTEGER NOT NULL DEFAULT 0, `video_complete_num` INTEGER NOT NULL DEFAULT 0, `click_num` INTEGER NOT NULL DEFAULT 0)");
        // The composite index leads with ad_type, so it serves lookups on ad_type alone or on
        // ad_type plus place_Id. The separate place_Id index covers lookups on place_Id alone.
        SqlExec.executeSql(connection,
                "CREATE INDEX IF NOT EXISTS `index_love_ad_data_ad_type_place_Id` ON `love_ad_data` (`ad_type`, `place_Id`)");
        SqlExec.executeSql(connection,
                "CREATE INDEX IF NOT EXISTS `index_love_ad_data_place_Id` ON `love_ad_data` (`place_Id`)");
        SqlExec.executeSql(connection,
                "CREATE TABLE IF NOT EXISTS `love_setting_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mKey` TEXT, `type` TEXT, `value_bool` INTEGER, `value_int` INTEGER, `value_string` TEXT, `value_double` REAL)");
        // UNIQUE allows at most one row per non-null mKey, and inserting a second row with an
        // existing key violates the constraint. SQLite still allows several rows with a NULL mKey.
        SqlExec.executeSql(connection,
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_love_setting_data_mKey` ON `love_setting_data` (`mKey`)");
        SqlExec.executeSql(connection,
                "CREATE TABLE IF NOT EXISTS `love_pay_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `pay_id` TEXT, `product_id` TEXT)");
        SqlExec.executeSql(connection,
                "CREATE INDEX IF NOT EXISTS `index_love_pay_data_order_id` ON `love_pay_data` (`order_id`)");
        SqlExec.executeSql(connection,
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, overwriting the stored hash
        // rather than adding another row on each call.
        SqlExec.executeSql(connection,
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1d87c7412b7a4bc246833c49f60b93e')");
    }

    @Override
    public final void dropTables(SqlConnection connection) {
        // Only the three data tables are dropped, and their indexes go with them.
        // room_master_table is left in place.
        SqlExec.executeSql(connection, "DROP TABLE IF EXISTS `love_ad_data`");
        SqlExec.executeSql(connection, "DROP TABLE IF EXISTS `love_setting_data`");
        SqlExec.executeSql(connection, "DROP TABLE IF EXISTS `love_pay_data`");
    }

    @Override
    public final void onCreate(SqlConnection connection) {
    }

    @Override
    public final void onOpen(SqlConnection connection) {
        this.database.handleOpen(connection);
    }

    @Override
    public final void onPostMigrate(SqlConnection connection) {
    }

    @Override
    public final void onPreMigrate(SqlConnection connection) {
        Logger.prepare(connection);
    }

    @Override
    public final ValidationResult validateSchema(SqlConnection connection) {
        // Each entry mirrors the DDL. The first argument is 1 only for the primary-key column, and
        // the boolean is true exactly where the DDL says NOT NULL. The fourth argument carries the
        // DDL default, which is "0" for the four counters and null elsewhere.
        HashMap adColumns = new HashMap(10);
        adColumns.put("uid", new ColumnSchema(1, "uid", "INTEGER", null, true, 1));
        adColumns.put("place_Id", new ColumnSchema(0, "place_Id", "TEXT", null, false, 1));
        adColumns.put("ad_type", new ColumnSchema(0, "ad_type", "INTEGER", null, true, 1));
        adColumns.put("last_revenue", new ColumnSchema(0, "last_revenue", "REAL", null, true, 1));
        adColumns.put("total_revenue", new ColumnSchema(0, "total_revenue", "REAL", null, true, 1));
        adColumns.put("total_5_revenue", new ColumnSchema(0, "total_5_revenue", "REAL", null, true, 1));
        adColumns.put("total_5_revenue_num", new ColumnSchema(0, "total_5_revenue_num", "INTEGER", "0", true, 1));
        adColumns.put("impression_num", new ColumnSchema(0, "impression_num", "INTEGER", "0", true, 1));
        adColumns.put("video_complete_num", new ColumnSchema(0, "video_complete_num", "INTEGER", "0", true, 1));
        adColumns.put("click_num", new ColumnSchema(0, "click_num", "INTEGER", "0", true, 1));
        // No foreign keys are declared in the DDL, so each table expects an empty set.
        HashSet adForeignKeys = new HashSet(0);
        HashSet adIndices = new HashSet(2);
        // Index entries list their columns in DDL order with ASC for each. The final false marks a
        // non-unique index, matching the plain CREATE INDEX statements.
        adIndices.add(new IndexSchema("index_love_ad_data_ad_type_place_Id", Arrays.asList("ad_type", "place_Id"), Arrays.asList("ASC", "ASC"),
                false));
        adIndices.add(new IndexSchema("index_love_ad_data_place_Id", Arrays.asList("place_Id"), Arrays.asList("ASC"), false));
        TableSchema expectedAdTable = new TableSchema("love_ad_data", adColumns, adForeignKeys, adIndices);
        // The found schema is read from the live connection and compared with the expected one
        // through equals. A mismatch returns at once with both schemas in the message, so later
        // tables are not checked.
        TableSchema foundAdTable = a0_2.R(connection, "love_ad_data");
        if (!expectedAdTable.equals(foundAdTable)) {
            return new ValidationResult(false, "love_ad_data(com.zalnoren.room.db.ad.ZalnoRenDBAdEntity).\n Expected:\n" + expectedAdTable + "\n Found:\n" + foundAdTable);
        }
        HashMap settingColumns = new HashMap(7);
        // Only the primary key id is NOT NULL in this table; every other column is nullable with
        // no default, matching its DDL.
        settingColumns.put("id", new ColumnSchema(1, "id", "INTEGER", null, true, 1));
        settingColumns.put("mKey", new ColumnSchema(0, "mKey", "TEXT", null, false, 1));
        settingColumns.put("type", new ColumnSchema(0, "type", "TEXT", null, false, 1));
        settingColumns.put("value_bool", new ColumnSchema(0, "value_bool", "INTEGER", null, false, 1));
        settingColumns.put("value_int", new ColumnSchema(0, "value_int", "INTEGER", null, false, 1));
        settingColumns.put("value_string", new ColumnSchema(0, "value_string", "TEXT", null, false, 1));
        settingColumns.put("value_double", new ColumnSchema(0, "value_double", "REAL", null, false, 1));
        HashSet settingForeignKeys = new HashSet(0);
        HashSet settingIndices = new HashSet(1);
        // Here true marks the index created by CREATE UNIQUE INDEX on mKey.
        settingIndices.add(new IndexSchema("index_love_setting_data_mKey", Arrays.asList("mKey"), Arrays.asList("ASC"), true));
        TableSchema expectedSettingTable = new TableSchema("love_setting_data", settingColumns, settingForeignKeys, settingIndices);
        TableSchema foundSettingTable = a0_2.R(connection, "love_setting_data");
        if (!expectedSettingTable.equals(foundSettingTable)) {
            return new ValidationResult(false, "love_setting_data(com.zalnoren.room.db.common.ZalnoRenDBSettingEntity).\n Expected:\n" + expectedSettingTable + "\n Found:\n" + foundSettingTable);
        }
        HashMap payColumns = new HashMap(4);
        payColumns.put("uid", new ColumnSchema(1, "uid", "INTEGER", null, true, 1));
        payColumns.put("order_id", new ColumnSchema(0, "order_id", "TEXT", null, false, 1));
        payColumns.put("pay_id", new ColumnSchema(0, "pay_id", "TEXT", null, false, 1));
        payColumns.put("product_id", new ColumnSchema(0, "product_id", "TEXT", null, false, 1));
        HashSet payForeignKeys = new HashSet(0);
        HashSet payIndices = new HashSet(1);
        payIndices.add(new IndexSchema("index_love_pay_data_order_id", Arrays.asList("order_id"), Arrays.asList("ASC"), false));
        TableSchema expectedPayTable = new TableSchema("love_pay_data", payColumns, payForeignKeys, payIndices);
        TableSchema foundPayTable = a0_2.R(connection, "love_pay_data");
        // The last table is checked with the test inverted. A match means all three tables passed,
        // so success is returned with no message.
        if (expectedPayTable.equals(foundPayTable)) {
            return new ValidationResult(true, null);
        }
        // Reached only when love_pay_data differs from its expected schema.
        return new ValidationResult(false, "love_pay_data(com.zalnoren.room.db.pay.ZalnoRenDBPayEntity).\n Expected:\n" + expectedPayTable + "\n Found:\n" + foundPayTable);
    }
}
