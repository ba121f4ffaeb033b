/*
 * Database block that, given a connection, inserts the held total through the DAO's insert adapter
 * and yields null.
 */
package app.love.db;

import adrecord.LoveTotalDao;

import fn.UnaryFunction;
import sqlite.SqlConnection;

/** R8-merged block: 0 inserts the total through the DAO. */
public final class TotalInsertRunnable implements UnaryFunction {
    public final LoveTotalDao dao;
    public final LoveTotalEntity entity;
    public final int kind;

    public TotalInsertRunnable(LoveTotalDao dao, LoveTotalEntity entity, int kind) {
        this.dao = dao;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        // Every kind value reaches the default branch, so each instance performs the insert.
        switch (kind) {
            // 0
            default:
                dao.insertAdapter.insert((SqlConnection) connection, entity);
                return null;
        }
    }
}
