/*
 * Receives purchase updates from the billing client. For selector 1 it routes them to the
 * GooglePayManager held in target; other selectors ignore the update.
 */
package app.billing;

import app.pay.GooglePayManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Purchase updates of a billing client; the selector picks the receiver.
 */
public final class BillingListener implements PurchasesUpdatedListener {
    public final Object target;
    public final int selector;

    public BillingListener(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        switch (selector) {
            case 1:
                // Paid (or pending) purchases are handled; a cancel or any other code fails the pay.
                GooglePayManager manager = (GooglePayManager) target;
                // Response code 0 is BillingResponseCode.OK. An OK result with a null purchase
                // list also goes to onPurchaseError, so handlePurchases only ever gets a non-null
                // list.
                if (billingResult.getResponseCode() == 0 && purchases != null) {
                    manager.handlePurchases(purchases);
                } else {
                    manager.onPurchaseError(billingResult);
                }
                return;
        }
    }
}
