// Stand-in for Google Play Billing: an unpaid client; it connects, describes the asked products, and owns nothing unless a test adds purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    // Test hook: the purchases the user owns; empty unless a test adds some.
    public static final List<Purchase> testOwnedPurchases = new ArrayList<>();

    public final Context context;
    public PurchasesUpdatedListener listener;
    public PendingPurchasesParams pendingPurchasesParams;
    public boolean ready;
    public BillingFlowParams lastFlowParams;
    // The listener of the last connection, for a test to tell of a lost connection.
    public BillingClientStateListener stateListener;
    public final Map<String, String> productTypes = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(Context context) {
        this.context = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always reports OK on the main looper, whereas Play Billing can report a setup failure such
     * as BILLING_UNAVAILABLE.
     */
    public void startConnection(BillingClientStateListener l) {
        stateListener = l;
        main.post(() -> {
            ready = true;
            l.onBillingSetupFinished(ok());
        });
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Every requested id yields details with an OK answer, whereas Play Billing returns only
     * products that exist for the app.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        main.post(() -> {
            List<ProductDetails> list = new ArrayList<>();
            for (QueryProductDetailsParams.Product p : params.productList) {
                productTypes.put(p.productId, p.productType);
                list.add(new ProductDetails(p.productId, p.productType));
            }
            l.onProductDetailsResponse(ok(), list);
        });
    }

    /**
     * The activity is ignored and no purchase screen appears; an owned product comes back as a new
     * OK purchase, where Play Billing answers ITEM_ALREADY_OWNED for an unconsumed in-app product.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        lastFlowParams = params;
        String id = params.productDetailsParamsList.get(0).productDetails.productId;
        main.post(() -> {
            if (listener == null) {
                return;
            }
            for (Purchase p : testOwnedPurchases) {
                if (p.productId.equals(id)) {
                    listener.onPurchasesUpdated(ok(), Collections.singletonList(p));
                    return;
                }
            }
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
        });
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        main.post(() -> {
            Purchase p = byToken(params.purchaseToken);
            if (p != null) {
                p.acknowledged = true;
            }
            l.onAcknowledgePurchaseResponse(ok());
        });
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        main.post(() -> {
            testOwnedPurchases.remove(byToken(params.purchaseToken));
            l.onConsumeResponse(ok(), params.purchaseToken);
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        main.post(() -> {
            List<Purchase> list = new ArrayList<>();
            for (Purchase p : testOwnedPurchases) {
                String type = p.productType != null ? p.productType : productTypes.getOrDefault(p.productId, ProductType.INAPP);
                if (type.equals(params.productType)) {
                    list.add(p);
                }
            }
            l.onQueryPurchasesResponse(ok(), list);
        });
    }

    private static Purchase byToken(String token) {
        for (Purchase p : testOwnedPurchases) {
            if (p.purchaseToken.equals(token)) {
                return p;
            }
        }
        return null;
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private final BillingClient client;

        Builder(Context context) {
            client = new BillingClient(context);
        }

        public Builder setListener(PurchasesUpdatedListener l) {
            client.listener = l;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            client.pendingPurchasesParams = params;
            return this;
        }

        /**
         * Unlike Play Billing, whose build throws without a purchases listener or pending-purchase
         * support, this one checks nothing.
         */
        public BillingClient build() {
            return client;
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }
}
