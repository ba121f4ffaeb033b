/*
 * Migration step that creates love_pay_data and its order_id index with the same DDL as
 * DbOpenCallback.createTables, so a migrated database passes the same schema check as a freshly
 * created one.
 */
package app.love.query;

public final class PayTableMigration extends migration.SchemaMigration {
    @Override
    public final void migrate(supportdb.SupportDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `love_pay_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `pay_id` TEXT, `product_id` TEXT)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_love_pay_data_order_id` ON `love_pay_data` (`order_id`)");
    }

    public PayTableMigration(int fromVersion, int toVersion) {
        super(fromVersion, toVersion);
    }
}
