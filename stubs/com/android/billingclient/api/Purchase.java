// Stand-in for Google Play Billing: one owned purchase; only a test puts one in BillingClient.testOwnedPurchases.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public final String productId;
    public final String orderId;
    public final String purchaseToken;
    public final int purchaseState;
    public boolean acknowledged;
    // "inapp" or "subs"; when null, the type a details query gave the product, else "inapp".
    public String productType;
    public int quantity = 1;
    /**
     * Set when this object is built, unlike Play Billing, where it is the time the purchase was
     * made.
     */
    public long purchaseTime = System.currentTimeMillis();

    public Purchase(String productId, String orderId, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getQuantity() {
        return quantity;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
