/*
 * Runs in-app purchases through the Play Billing client. It builds the pay catalogue from the
 * "Pay" config, opens and reopens the billing connection, and turns purchase results into pay
 * records pushed to pushTarget. initActivity must run first, since it fills the shared payDataMap
 * and the per-adapter product lists that handlePurchases and onPurchaseError read back through
 * findPayData and getPayId. Each completed purchase is checked against the order database and an
 * order-id pattern, reported to analytics adapters, then consumed or acknowledged depending on its
 * configured product type. Failures go through reportPayFailure, which logs them and emits an
 * "iap_purchase_fail" event.
 */
package app.pay;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import app.analytics2.AdListener2;
import app.analytics2.JsonAdListener;
import app.billing.BillingListener;
import app.connection.BillingConnectionListener;
import constants.AnalyticsKeys;
import app.core.ServiceLocator;
import app.device.CommonUtils;
import pool.ObjectPool;
import app.device.StringUtils;
import app.dispatch.DurationFormatter;
import app.love.query.DatabaseHolder;
import app.love.query.DbQueryCallable;
import app.love.query.OrderSubmitTask;
import app.order.OrderRequest;
import tracking.AnalyticsSender;
import app.util.Logger;

import com.alibaba.fastjson2.A_2;
import com.alibaba.fastjson2.B_2;
import com.alibaba.fastjson2.v_2;
import com.alibaba.fastjson2.w_2;
import com.alibaba.fastjson2.x_2;
import com.alibaba.fastjson2.y_2;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.zalnoren.pay.ZalnoRenPayData;
import com.zalnoren.pay.ZalnoRenPayList;
import com.zalnoren.service.ZalnoRenPushMessageToUnity;
import com.zalnoren.util.ZalnoRenBundle;
import com.zalnoren.util.debug.ZalnoRenDebug;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class GooglePayManager extends PayBase {
    public final HashMap cache;
    public BillingClient billingClient;
    /**
     * Product tag of the purchase in progress; reportPayFailure adds it, and pendingOrderId when
     * set, to its failure event, and onPurchaseError clears both afterwards.
     */
    public String productTag;
    public List pendingPurchases;
    /**
     * Cached pay id, where 0 means not loaded yet; see getPayId.
     */
    public int payId;
    public String pendingOrderId;
    public boolean ready;
    /**
     * Guards startConnection against overlapping connection attempts; initActivity resets it
     * before connecting.
     */
    public boolean connecting;
    public int retryCount;
    public final int maxRetries = 6;
    public static GooglePayManager instance;

    public GooglePayManager() {
        cache = new HashMap();
        productTag = "";
        payId = 0;
        pendingOrderId = null;
        ready = false;
        retryCount = 0;
        logVersionName("love_google_pay", "com.zalnoren.pay.BuildConfig");
    }

    /**
     * Loads the pay id lazily from preferences key NF_pay_id, defaulting to 0 when preferences are
     * missing or the key is absent. Because 0 also means not loaded, a stored or missing value of
     * 0 makes every call read preferences again.
     */
    public final int getPayId() {
        if (payId == 0) {
            SharedPreferences sharedPreferences = CommonUtils.getPreferences();
            payId = sharedPreferences != null ? sharedPreferences.getInt("NF_pay_id", 0) : 0;
        }
        return payId;
    }

    /**
     * Acknowledges a purchase by token and does nothing when no billing client exists; the result
     * goes to the a_2 callback bound to this manager.
     */
    public final void acknowledge(String purchaseToken) {
        if (billingClient == null) {
            return;
        }

        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken).build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new cn.thinkingdata.remoteconfig.task.a_2(this));
    }

    /**
     * Handles a failed purchase flow for the current payId. The failure is reported first so the
     * event still carries productTag and pendingOrderId, which are cleared only afterwards. The
     * pay record gets status 100 when the response code is 7 (ITEM_ALREADY_OWNED in Play Billing),
     * otherwise 2, and it is pushed only when pushTarget is set.
     */
    public final void onPurchaseError(BillingResult billingResult) {
        reportPayFailure(billingResult, 2);
        int orderId = payId;
        HashMap map = ServiceLocator.payConfig().payDataMap;
        Object payData = (map == null) ? null : map.get(Integer.valueOf(orderId));
        ZalnoRenPayData data = (ZalnoRenPayData) payData;
        data = ZalnoRenPayData.creato(data);
        productTag = "";
        pendingOrderId = null;
        if ((billingResult != null) && (billingResult.getResponseCode() == 7)) {
            data.mStatus = 100;
        } else {
            data.mStatus = 2;
        }

        if (pushTarget != null) {
            ZalnoRenPushMessageToUnity.PaymentReturnData(data);
        }
    }

    /**
     * Logs the failure with its tag and response code, then sends "iap_purchase_fail" to the
     * "love_datatower" adapter if one is registered. A null result is logged as code 0 but sent
     * with value -1000. JSON errors are logged, not thrown.
     */
    public final void reportPayFailure(BillingResult billingResult, int tag) {
        if (billingResult != null) {
            int responseCode = billingResult.getResponseCode();
            ZalnoRenDebug.LogD("love_google_pay", "Pay operation failed: tag=", DurationFormatter.format(tag),
                    ",responseCode=", ZalnoRenDebug.LogStr(responseCode), "msg:", billingResult.getDebugMessage());
        } else {
            ZalnoRenDebug.LogD("love_google_pay", "Pay operation failed: tag=", DurationFormatter.format(tag),
                    ",responseCode=", ZalnoRenDebug.LogStr(0), "msg:null");
        }
        JsonAdListener jsonAdListener = (JsonAdListener) ServiceLocator.moduleRegistry().getAdapter("love_datatower");
        if (jsonAdListener == null)
            return;
        try {
            JSONObject properties = new JSONObject();
            properties.put(AnalyticsKeys.PRODUCT_TAG, productTag);
            if (pendingOrderId != null)
                properties.put(AnalyticsKeys.ORDER_ID, pendingOrderId);
            if (billingResult != null) {
                properties.put("value", billingResult.getResponseCode());
            } else {
                properties.put("value", -1000);
            }
            jsonAdListener.onJsonEvent("iap_purchase_fail", properties);
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_google_pay", e);
        }

    }

    /**
     * Processes a batch of purchases from the billing client: each one is matched to its
     * configured pay record, validated, reported, pushed to pushTarget, and finally consumed or
     * acknowledged. With exactly one purchase the record is pushed at once; with several, they are
     * collected in payDataList and pushed together after the loop.
     */
    public final void handlePurchases(List purchases) {
        ZalnoRenPayList payDataList = null;
        int size = purchases.size();
        for (Object o : purchases) {
            Purchase purchase = (Purchase) o;
            String productId = Logger.getProductId(purchase);
            // Finds the record for this product and the stored pay id; when none is configured,
            // the result still gets the stored pay id so it can be reported.
            ZalnoRenPayData payData = findPayData(getPayId(), productId);
            ZalnoRenPayData data = ZalnoRenPayData.creato(payData);
            if (payData == null) {
                data.mPayId = getPayId();
            }
            data.mPayPlatform = 0;
            data.mQuantity = purchase.getQuantity();
            data.mOrderId = purchase.getOrderId();
            data.mToken = purchase.getPurchaseToken();
            // State 1 is PURCHASED in Play Billing; any other state, including PENDING, is marked
            // failed with status 2.
            if (purchase.getPurchaseState() == 1) {
                data.mStatus = 1;
                data.mPurchaseTime = purchase.getPurchaseTime();
                String orderId = data.mOrderId;
                // Order ids not starting with GPA. fail at once. A null order id passes this check
                // but is rejected by the empty check below.
                if (orderId != null && !orderId.startsWith("GPA.")) {
                    data.mStatus = 2;
                    ZalnoRenDebug.LogE("love_google_pay", new Exception("Pay failed, OrderId is error, mOrderId=" + data.mOrderId));
                }
                // An order id is valid only if it is not recorded yet and has Google's order id format
                boolean isValid;
                String order = data.mOrderId;
                if (!StringUtils.isEmpty(order)) {
                    DatabaseHolder db = ServiceLocator.orderDatabase();
                    // Query flag 1 checks whether this order id is already recorded; a recorded id
                    // counts as invalid.
                    if (!(Boolean) db.query(new DbQueryCallable(db, order, 1))) {
                        // Accepts ids such as GPA.1234-5678-9012-34567, optionally followed by two
                        // dots and a number from 0 to 99 without a leading zero, e.g.
                        // GPA.1234-5678-9012-34567..5.
                        Pattern pattern = Pattern.compile("^GPA\\.(\\d{4}-){3}\\d{5}(\\.\\.(0|[1-9]\\d?|3[0-6]))?$");
                        isValid = pattern.matcher(order).matches();
                    } else {
                        ZalnoRenDebug.LogD("love_google_pay", "check has order");
                        isValid = false;
                    }
                } else {
                    isValid = false;
                }
                if (!isValid) {
                    data.mStatus = 2;
                    ZalnoRenDebug.LogE("love_google_pay", new Exception("Pay failed, Check orderId is error , mOrderId=" + data.mOrderId));
                }

                JsonAdListener dataTower = (JsonAdListener) ServiceLocator.moduleRegistry().getAdapter("love_datatower");
                if (dataTower != null) {
                    HashMap values = new HashMap();
                    int pushResult = 0;
                    if (data.mStatus == 2) {
                        pushResult = 1;
                    }
                    int pushResultFinal = pushResult;
                    if (ServiceLocator.trackConfig().filterTrack) {
                        pushResultFinal = 2;
                    }
                    values.put("source", "google_pay");
                    values.put("num_value", pushResultFinal);
                    values.put("str_desc", data.mDescription);
                }
                // Only valid purchases are recorded and reported to revenue adapters, and only
                // when filterTrack is off; filtered ones are just logged.
                if (data.mStatus == 1) {
                    if (!ServiceLocator.trackConfig().filterTrack) {
                        DatabaseHolder orderDb = ServiceLocator.orderDatabase();
                        String payOrderId = data.mOrderId;
                        // The SDK order id is the pay id as text, e.g. pay id 12 becomes "12".
                        String sdkOrderId = "" + data.mPayId;
                        String payProductId = data.mProductId;
                        OrderRequest request = new OrderRequest(orderDb, payOrderId, sdkOrderId, payProductId, 2);
                        ((ExecutorService) orderDb.executor).execute(new OrderSubmitTask(request, 0));
                        AdListener2 singular = (AdListener2) ServiceLocator.moduleRegistry().getAdapter("love_singular");
                        // Price is micros divided by one million in float arithmetic, e.g. 1990000
                        // micros gives about 1.99.
                        double priceValue = data.mPriceAmountMicros / 1E06F;
                        if (singular != null) {
                            singular.onAdValue(data.mPriceCurrencyCode, priceValue, purchase);
                        }

                        AdListener2 appsFlyer = (AdListener2) ServiceLocator.moduleRegistry().getAdapter("love_appsflyer");
                        if (appsFlyer != null) {
                            appsFlyer.onAdValue(data.mPriceCurrencyCode, priceValue, data);
                        }
                        ServiceLocator.eventTracker();
                        ZalnoRenBundle bundle = ZalnoRenBundle.of(AnalyticsKeys.PRODUCT_ID, productId);
                        if (ServiceLocator.analyticsSender() != null) {
                            AnalyticsSender analytics = (AnalyticsSender) ServiceLocator.analyticsSender();
                            analytics.logEvent(bundle.copyData(), "purchase_success_times");
                        }
                        bundle.recycle();
                    } else {
                        ZalnoRenDebug.LogW("love_google_pay", "filter_track revenue data to singular or Appsflyer");
                    }
                }
                ZalnoRenDebug.LogD("love_google_pay", "Pay Success:", productId);
                // Only records whose configured Type is 1 are consumed; the others are
                // acknowledged below instead.
                data.mConsume = (data.mType == 1);
            } else {
                ZalnoRenDebug.LogD("love_google_pay", "Pay Failed2");
                data.mStatus = 2;
            }

            if (pushTarget != null) {
                if (size == 1) {
                    ZalnoRenPushMessageToUnity.PaymentReturnData(data);

                    if (payDataList != null) {
                        int j = 0;
                        while (j < payDataList.size()) {
                            ZalnoRenPayData payData2 = payDataList.Get(j);
                            ZalnoRenPushMessageToUnity.PaymentReturnData(payData2);
                            j++;
                        }
                    }
                } else {
                    if (payDataList == null) {
                        payDataList = new ZalnoRenPayList();
                    }

                    payDataList.addData(data);
                }
            }

            // Consumption is decided from the record, but the product type is looked up again from
            // the configured record for this product; if none matches, the purchase is neither
            // consumed nor acknowledged.
            boolean doConsume = data.mConsume;
            if (purchase.getPurchaseState() == 1) {
                String productId2 = Logger.getProductId(purchase);
                ZalnoRenPayData payData2 = findPayData(getPayId(), productId2);
                String productType = null;
                // mPayType 1 maps to inapp and any other value to subs; initActivity sets it to 1
                // for Type 1 or 3.
                if (payData2 != null && payData2.mProductId.equals(productId2)) {
                    if (payData2.mPayType == 1) {
                        productType = "inapp";
                    } else {
                        productType = "subs";
                    }
                }
                if ("inapp".equals(productType)) {
                    if (doConsume) {
                        String purchaseToken = purchase.getPurchaseToken();
                        if (billingClient == null) {
                            continue;
                        }
                        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchaseToken).build();
                        // Consuming also acknowledges the purchase in Play Billing and lets the
                        // product be bought again; the DatabaseHolder instance receives the
                        // consume result.
                        billingClient.consumeAsync(consumeParams,
                                new DatabaseHolder(this, purchaseToken));
                    } else {
                        if (!purchase.isAcknowledged()) {
                            String token = purchase.getPurchaseToken();
                            acknowledge(token);
                        }
                        continue;
                    }
                } else if ("subs".equals(productType)) {
                    if (!purchase.isAcknowledged()) {
                        acknowledge(purchase.getPurchaseToken());
                    }
                }
            } else if (purchase.getPurchaseState() == 2) {
                String purchaseKey = Logger.getProductId(purchase);
                ZalnoRenDebug.LogD("love_google_pay", "Pending orders:", purchaseKey);
            }
        }
        // Pushes the records collected for a multi-purchase batch.
        if (pushTarget != null) {
            if (payDataList != null) {
                int j = 0;
                while (j < payDataList.size()) {
                    ZalnoRenPayData payData2 = payDataList.Get(j);
                    ZalnoRenPushMessageToUnity.PaymentReturnData(payData2);
                    j++;
                }
            }

        }
    }

    /**
     * Builds the billing client once, when an activity is available, with this manager's
     * BillingListener and pending one-time purchases enabled, then starts connecting.
     */
    public final void createConnection() {
        ZalnoRenDebug.LogD("love_google_pay", "Create connection");
        if (billingClient == null && getActivity() != null) {
            billingClient = BillingClient.newBuilder(getActivity()).setListener(new BillingListener(this, 1))
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        }
        startConnection();
    }

    /**
     * Queries owned purchases of the given type, such as "inapp" or "subs". If the client is not
     * ready, it only starts a connection and returns, so the caller must query again after
     * connecting. Results go to PayCallback.
     */
    public final void queryPurchases(String productType) {
        BillingClient client = this.billingClient;
        if (client == null) {
            return;
        }
        if (!client.isReady()) {
            startConnection();
            return;
        }
        this.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                new PayCallback(0, this, productType));
    }

    /**
     * Builds the pay catalogue once per process from the "Pay" config section, then reconnects
     * billing on every call. Each config key must be a numeric pay id; a non-numeric key makes
     * parseInt throw, and that error propagates through sneakyThrow.
     */
    @Override
    public final void initActivity() {
        try {
            PayConfig payConfig = ServiceLocator.payConfig();
            // The loaded flag makes later calls skip parsing and only reconnect.
            if (!payConfig.loaded) {
                payConfig.loaded = true;
                if (payConfig.payDataMap == null) {
                    payConfig.payDataMap = new HashMap<>();
                }
                payConfig.payDataMap.clear();
                // The primary adapter is love_google_pay, falling back to love_ru_store_pay;
                // love_xsolla_pay is treated as the secondary store.
                PayBase primaryPay = (PayBase) ServiceLocator.moduleRegistry().getAdapter("love_google_pay");
                if (primaryPay == null) {
                    primaryPay = (PayBase) ServiceLocator.moduleRegistry().getAdapter("love_ru_store_pay");
                }
                PayBase xsollaPay = (PayBase) ServiceLocator.moduleRegistry().getAdapter("love_xsolla_pay");
                if (ServiceLocator.configManager().getConfig() != null) {
                    payConfig.config = ServiceLocator.configManager().getConfig().getJSONObject("Pay");
                } else {
                    ZalnoRenDebug.LogE("love_more_pay", "pay config is null");
                }
                AbstractMap payJson = payConfig.config;
                if (payJson != null) {
                    for (String key : (Set<String>) payJson.keySet()) {
                        com.alibaba.fastjson2.JSONObject item = payConfig.config.getJSONObject(key);
                        // In debug builds the entry is written to JSON text for the log. The
                        // writer is closed on both paths, and a close error is attached to the
                        // write error as suppressed.
                        if (ZalnoRenDebug.IsDebug()) {
                            // Serialize the SKU entry for debug output
                            w_2[] features = new w_2[0];
                            v_2 context = new v_2(com.alibaba.fastjson2.g_2.r, features);
                            y_2 writer;
                            if ((context.b & 0x20000000L) != 0L) {
                                writer = new B_2(context);
                            } else {
                                writer = new A_2(context);
                            }
                            String skuJson;
                            try {
                                writer.l = item;
                                writer.n = x_2.g;
                                writer.h0(item);
                                skuJson = writer.toString();
                            } catch (Throwable writeError) {
                                try {
                                    writer.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                                throw writeError;
                            }
                            writer.close();
                            ZalnoRenDebug.LogD("love_more_pay", "SKU configuration : ", skuJson);
                        }
                        ZalnoRenPayData data = new ZalnoRenPayData();
                        data.mPayId = Integer.parseInt(key);
                        data.mType = item.getIntValue("Type");
                        data.mDescription = item.getString("Description");
                        int type = data.mType;
                        // Type 1 or 3 gives pay type 1, treated as inapp; any other Type gives 2,
                        // e.g. Type 2 becomes 2.
                        data.mPayType = type != 1 && type != 3 ? 2 : 1;
                        data.mProductId = item.getString("Value");
                        String secondProductId = item.getString("ProductId2");
                        // With both stores present, ProductId2 is kept in mProductData for the
                        // secondary store; with only the xsolla adapter, it replaces the primary
                        // product id.
                        if (primaryPay != null && xsollaPay != null) {
                            (data.mProductData = new ProductInfo2(0)).productId = secondProductId;
                        } else if (primaryPay == null && xsollaPay != null) {
                            data.mProductId = secondProductId;
                        }
                        payConfig.payDataMap.put(data.mPayId, data);
                        if (primaryPay != null) {
                            primaryPay.registerProduct(data.mProductId, data);
                        }
                        // The secondary store is registered only for entries with a non-empty
                        // ProductId2.
                        if (xsollaPay != null && !StringUtils.isEmpty(secondProductId)) {
                            xsollaPay.registerProduct(secondProductId, data);
                        }
                    }
                } else {
                    ZalnoRenDebug.LogE("love_more_pay", "Pay config Parse error!");
                }
            }
            // Clearing connecting before createConnection lets startConnection try again even if
            // an earlier attempt left the flag set.
            connecting = false;
            createConnection();
        } catch (Throwable thrown) {
            // Rethrows any error, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts an asynchronous connection unless the client is ready or an attempt is already
     * running. The flag is set before the call, so a second call while connecting does nothing.
     * Exceptions are logged instead of thrown.
     */
    public final void startConnection() {
        try {
            if (!this.billingClient.isReady() && !connecting) {
                ZalnoRenDebug.LogD("love_google_pay", "BillingClient: Start connection...");
                connecting = true;
                this.billingClient.startConnection(new BillingConnectionListener(this, 1));
                return;
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_google_pay", e);
        }
    }

    /**
     * Handles messages only when they carry a bundle: 6603 allows background interstitials, 6602
     * reconnects billing, and other codes are ignored. The bundle is then cleared and returned to
     * the shared pool, which keeps at most five.
     */
    @Override
    public final void myHandleMessage(Message message) {
        Bundle data = message.getData();
        if (data != null) {
            int what = message.what;
            if (what == 6603) {
                ZalnoRenDebug.LogD("love_google_pay",
                        "After receiving the delay setting, you can play and switch to background interstitial screen.");
                ServiceLocator.activityDelegate().allowBackgroundInterstitial = true;
            } else if (what == 6602) {
                createConnection();
            }
            // Return the cleared bundle to the shared pool
            data.clear();
            Stack pool = ObjectPool.bundles;
            synchronized (pool) {
                if (pool.size() < 5) {
                    pool.push(data);
                }
            }
            return;
        }
    }

    /**
     * Ends and drops the connection only when the client is ready; a client that never connected
     * is kept.
     */
    @Override
    public final void onDestroy() {
        BillingClient client = this.billingClient;
        if (client != null && client.isReady()) {
            this.billingClient.endConnection();
            this.billingClient = null;
        }
        super.onDestroy();
    }

    /**
     * Throws the given throwable unchecked through a generic cast; the declared RuntimeException
     * return lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
