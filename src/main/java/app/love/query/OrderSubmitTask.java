/*
 * Runnable that records a paid order: it copies the order, payment and product ids from the
 * request into a row and inserts that row through the pay DAO.
 */
package app.love.query;

import app.db.Logger;
import app.order.OrderRequest;

import com.zalnoren.room.ZalnoRenAppDatabase;

import payrecord.HttpSourceHolder;
import settings.SettingRecord;
import sqlite.SqlConnection;

/** R8-merged Runnable: 0 stores a paid order in love_pay_data, so the same order id is not accepted twice. */
public final class OrderSubmitTask implements Runnable {
    public final OrderRequest request;
    public final int kind;

    public OrderSubmitTask(OrderRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // 0
            default:
                // The holder's database is cast to the app database class to reach the pay DAO.
                // The request's holder must come from the Context constructor, because the other
                // constructor leaves database null.
                HttpSourceHolder payDao = ((ZalnoRenAppDatabase) request.holder.database).getPayDao();
                SettingRecord order = new SettingRecord();
                order.orderId = request.orderId;
                order.payId = request.sdkOrderId;
                order.productId = request.productId;
                Logger.performBlocking(payDao.database, false, true, connection -> {
                    payDao.insertAdapter.insert((SqlConnection) connection, order);
                    return null;
                });
        }
    }
}
