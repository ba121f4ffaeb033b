/*
 * Runs one prepared query for an order id on a SQL connection and answers with either a Boolean or
 * a row record: kind 1 gives the Boolean, any other kind gives the row. The statement is prepared
 * on every call and closed in the finally block, so every return path and any exception release
 * it.
 */
package lookup;

import androidx.sqlite.SQLiteStatement;

import fn.UnaryFunction;
import settings.SettingRecord;
import sqlite.SqlConnection;

/** R8-merged blocks over love_pay_data by order id: 1 whether it is stored, 2 the stored row (or null). */
public final class KeyLookup implements UnaryFunction {
    public final String key;
    public final int kind;

    public KeyLookup(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteStatement statement = ((SqlConnection) connection).prepare(
                "SELECT `uid`, `order_id`, `pay_id`, `product_id` FROM love_pay_data WHERE order_id = ? LIMIT 1");
        try {
            // A null key matches no row.
            if (key == null) statement.bindNull(1); else statement.bindText(1, key);
            boolean found = statement.step();
            switch (kind) {
                case 1:
                    // The boxed result of the single step.
                    return found;
                default:
                    if (!found) {
                        return null;
                    }
                    SettingRecord order = new SettingRecord();
                    order.uid = (int) statement.getLong(0);
                    // Text columns holding NULL become null fields instead of being read as text.
                    order.orderId = statement.isNull(1) ? null : statement.getText(1);
                    order.payId = statement.isNull(2) ? null : statement.getText(2);
                    order.productId = statement.isNull(3) ? null : statement.getText(3);
                    return order;
            }
        } finally {
            statement.close();
        }
    }
}
