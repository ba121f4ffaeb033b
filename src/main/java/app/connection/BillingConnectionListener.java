/*
 * Handles the billing client's connection results for a GooglePayManager. A finished setup either
 * starts the product detail and purchase queries or reports the failure, and in both cases clears
 * the retry count and the connecting flag. A lost connection ends the client and schedules a
 * delayed reconnect until the retry count passes maxRetries.
 */
package app.connection;

import app.pay.GooglePayManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.zalnoren.util.debug.ZalnoRenDebug;

import core.PendingTask;

import locator.ServiceLocator;

/**
 * The pay module's billing connection; kind is the R8 selector (1: GooglePayManager).
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    public final GooglePayManager manager;
    public final int kind;

    public BillingConnectionListener(GooglePayManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    /**
     * The product details are asked first, so the purchases handled after them know their price.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        ZalnoRenDebug.LogD("love_google_pay", "onBillingSetupFinished ");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // run is called directly, so both PendingTasks do their work on this thread before the
            // purchase queries start.
            new PendingTask(2, manager, BillingClient.ProductType.INAPP).run();
            new PendingTask(2, manager, BillingClient.ProductType.SUBS).run();
            manager.queryPurchases(BillingClient.ProductType.INAPP);
            manager.queryPurchases(BillingClient.ProductType.SUBS);
        } else {
            manager.reportPayFailure(billingResult, 3);
        }
        // Any setup result resets the count, so the cap only limits disconnects in a row with no
        // setup callback between them.
        manager.retryCount = 0;
        manager.connecting = false;
    }

    /**
     * Reconnects after 2 s (message 6602 reaches the pay module's createConnection), at most maxRetries + 1 times.
     */
    @Override
    public void onBillingServiceDisconnected() {
        ZalnoRenDebug.LogW("love_google_pay", "Initialization failed:onBillingServiceDisconnected");
        manager.connecting = false;
        if (manager.billingClient != null) {
            manager.billingClient.endConnection();
        }
        // Example: with maxRetries 2, a reconnect is sent while the count is 0, 1 and 2; once it
        // reaches 3 no message goes out.
        if (manager.retryCount <= manager.maxRetries) {
            manager.retryCount++;
            ServiceLocator.getTaskRunner().sendDelayed(6602, 2000L);
        }
    }
}
