/*
 * Opens the app's Room database once per process and keeps a single-thread executor, so database
 * work runs one task at a time in submission order. query blocks the caller until its task
 * finishes and rethrows any task failure unchecked. The second constructor instead builds a
 * consume listener with no database or executor, which logs success or reports failure for its
 * stored purchase token.
 */
package app.love.query;

import android.content.Context;

import androidx.room.Room;

import app.pay.GooglePayManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.zalnoren.room.ZalnoRenAppDatabase;
import com.zalnoren.util.debug.ZalnoRenDebug;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the app's Room database and the one thread its work runs on, in order. R8 merged a second role into
 * this class: the listener of one purchase's consumption (the (GooglePayManager, token) constructor).
 */
public final class DatabaseHolder implements ConsumeResponseListener {
    public ZalnoRenAppDatabase database;
    public ExecutorService executor;
    private GooglePayManager payManager;
    private String purchaseToken;

    /** One database per process, opened on first use. */
    public DatabaseHolder(Context context) {
        // The shared lock makes the null check and the creation one step, so two holders built at
        // the same time still share one instance.
        ZalnoRenAppDatabase.lock.lock();
        try {
            if (ZalnoRenAppDatabase.instance == null) {
                ZalnoRenAppDatabase.instance = Room.databaseBuilder(context, ZalnoRenAppDatabase.class, "zalnoren_love.db")
                        .addMigrations(ZalnoRenAppDatabase.migration1To2)
                        .build();
            }
            database = ZalnoRenAppDatabase.instance;
        } finally {
            ZalnoRenAppDatabase.lock.unlock();
        }
        // Each holder gets its own executor, so the ordering holds only among queries made through
        // the same holder.
        executor = Executors.newSingleThreadExecutor();
    }

    public DatabaseHolder(GooglePayManager payManager, String purchaseToken) {
        this.payManager = payManager;
        this.purchaseToken = purchaseToken;
    }

    /** Runs the query on the database thread, after the work queued before it, and waits for its result. */
    public Object query(Callable query) {
        try {
            return executor.submit(query).get();
        } catch (ExecutionException e) {
            // Rethrows the task's own exception as the cause, not the executor's wrapper.
            throw new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            // Restores the interrupt flag before throwing so that code further up can still see
            // the interruption.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String token) {
        // Only response code 0 is logged as success, and every other code is reported. The log
        // line shows the stored token, not the one passed in.
        if (billingResult.getResponseCode() == 0) {
            ZalnoRenDebug.LogD("love_google_pay", "Consume success:", purchaseToken);
            return;
        }
        // 4: consumption (2 is the purchase, 3 the connection, 5 the acknowledgement)
        payManager.reportPayFailure(billingResult, 4);
    }
}
