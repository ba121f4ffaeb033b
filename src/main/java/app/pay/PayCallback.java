/*
 * Receives a Play Billing purchases query result and routes it by selector. Only selector 0 acts:
 * response code 0 (BillingResponseCode.OK) passes the purchase list to the GooglePayManager held
 * as target, and any other code logs the product type taken from argument with the debug message.
 * Every other selector returns without effect.
 */
package app.pay;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.zalnoren.util.debug.ZalnoRenDebug;

import java.util.List;

/**
 * Answers of the pay module's store queries; the selector picks the query.
 */
public final class PayCallback implements PurchasesResponseListener {
    public final int selector;
    public final Object target;
    public final Object argument;

    public PayCallback(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        switch (selector) {
            case 0:
                // The owned purchases of one product type (argument)
                if (billingResult.getResponseCode() == 0) {
                    ((GooglePayManager) target).handlePurchases(purchases);
                } else {
                    // argument must be a String here, or the cast throws.
                    ZalnoRenDebug.LogD("love_google_pay", "Query purchases failed: ", (String) argument,
                            ",", billingResult.getDebugMessage());
                }
                return;
        }
    }
}
