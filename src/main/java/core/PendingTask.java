/*
 * Queries the store for one product type and, as its own listener, handles the reply: run picks
 * the ids of that type, the response fills prices into the manager's pay data and cache, then may
 * push the list. Any selector but 2 does nothing in either method.
 */
package core;

import app.pay.GooglePayManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.zalnoren.pay.ZalnoRenPayData;
import com.zalnoren.pay.ZalnoRenPayList;
import com.zalnoren.service.ZalnoRenPushMessageToUnity;
import com.zalnoren.util.debug.ZalnoRenDebug;

import java.util.ArrayList;
import java.util.List;

/**
 * A deferred job; the selector picks it and how target and argument are read.
 */
public final class PendingTask implements Runnable, ProductDetailsResponseListener {
    public final int selector;
    /**
     * For selector 2 a GooglePayManager, whose productLists, billingClient, cache and pushTarget
     * the two methods use.
     */
    public final Object target;
    /**
     * For selector 2 the product type text, compared against the billing library's INAPP or SUBS
     * constants and echoed in the failure log.
     */
    public final Object argument;

    public PendingTask(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (selector) {
            case 2: {
                // Asks the store for the details of the registered products of one type (argument).
                GooglePayManager manager = (GooglePayManager) target;
                String type = (String) argument;
                List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                if (manager.productLists != null) {
                    // Several pay ids may share one product id, so the list's first entry stands
                    // for all: mPayType 1 means INAPP, anything else SUBS.
                    for (Object id : manager.productLists.keySet()) {
                        ZalnoRenPayData data = (ZalnoRenPayData) ((List) manager.productLists.get(id)).get(0);
                        if (type.equals(data.mPayType == 1 ? BillingClient.ProductType.INAPP : BillingClient.ProductType.SUBS)) {
                            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId((String) id)
                                    .setProductType(type).build());
                        }
                    }
                }
                // The store rejects an empty product list.
                if (products.isEmpty()) {
                    return;
                }
                // Passing this task as listener sends the reply to onProductDetailsResponse with
                // the same selector and argument.
                manager.billingClient.queryProductDetailsAsync(
                        QueryProductDetailsParams.newBuilder().setProductList(products).build(), this);
                return;
            }
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        switch (selector) {
            case 2: {
                GooglePayManager manager = (GooglePayManager) target;
                // 0 is the billing library's OK code; any other code, or a null list, only logs
                // and pushes nothing, leaving prices as they were.
                if (billingResult.getResponseCode() != 0 || productDetailsList == null) {
                    ZalnoRenDebug.LogD("love_google_pay", "Query product details failed: ", (String) argument,
                            ",", billingResult.getDebugMessage());
                    return;
                }
                // The details go to the cache that launches the purchases; their price to every pay id of the product.
                ZalnoRenPayList payList = new ZalnoRenPayList();
                for (ProductDetails details : productDetailsList) {
                    String id = details.getProductId();
                    // Keyed by product id, so a later query replaces earlier details.
                    manager.cache.put(id, details);
                    String price;
                    long micros;
                    String currency;
                    // One-time products carry a single offer; otherwise the price comes from the
                    // first phase of the first subscription offer. Micros are millionths, so
                    // 1990000 means 1.99 in the currency.
                    ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
                    if (offer != null) {
                        price = offer.getFormattedPrice();
                        micros = offer.getPriceAmountMicros();
                        currency = offer.getPriceCurrencyCode();
                    } else {
                        ProductDetails.PricingPhase phase = details.getSubscriptionOfferDetails().get(0)
                                .getPricingPhases().getPricingPhaseList().get(0);
                        price = phase.getFormattedPrice();
                        micros = phase.getPriceAmountMicros();
                        currency = phase.getPriceCurrencyCode();
                    }
                    // Every pay id under the product gets the same price and is listed, so the
                    // pushed list has one entry per pay id, not per product.
                    for (Object o : (List) manager.productLists.get(id)) {
                        ZalnoRenPayData data = (ZalnoRenPayData) o;
                        data.mPrice = price;
                        data.mPriceAmountMicros = micros;
                        data.mPriceCurrencyCode = currency;
                        payList.addData(data);
                    }
                }
                // Without a push target the prices stay in the pay data objects and nothing is
                // sent.
                if (manager.pushTarget != null) {
                    ZalnoRenPushMessageToUnity.PaymentDataList(payList);
                }
                return;
            }
        }
    }
}
