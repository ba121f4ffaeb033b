/*
 * Runs the Google Play billing flow against fakes of BillingClient, Unity, Firebase and Singular.
 * Each test starts the app and SDK so GooglePayManager connects and loads its products, then seeds
 * the fake's owned purchases and calls the JNI entry points. It reads the JSON sent back to Unity,
 * along with stored orders, preferences and analytics events. In these answers, status 1 means
 * paid and 2 means not paid.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.device.CommonUtils;
import app.love.query.DatabaseHolder;
import app.love.query.DbQueryCallable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.singular.sdk.Singular;
import com.unity3d.player.UnityPlayer;
import com.zalnoren.app.service.JniService;
import com.zalnoren.jni.ZalnoRenJniService;
import com.zentafen.livetilestar.zalnoren.AppActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import locator.ServiceLocator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    private GooglePayManager pay;

    @Before
    public void start() {
        // The owned purchases are a static list in the fake, so the list is emptied before the app
        // starts and could see leftovers.
        BillingClient.testOwnedPurchases.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        JniService.initSdk(0);
        idle();
        pay = GooglePayManager.instance;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reaches Unity's PaymentReturnData after the call (the last of its messages). */
    private static JSONObject answer(Runnable call) throws Exception {
        // Messages are cleared first so that only those sent by this call are searched.
        UnityPlayer.messages.clear();
        call.run();
        idle();
        // Walks backward from the newest message; if none is a JSON answer to the payment method,
        // the index runs below zero and the get throws, failing the test.
        for (int i = UnityPlayer.messages.size() - 1; ; i--) {
            if (UnityPlayer.messages.get(i)[1].equals("PAYMENT_RETURN_METHOD") && UnityPlayer.messages.get(i)[2].startsWith("{")) {
                return new JSONObject(UnityPlayer.messages.get(i)[2]);
            }
        }
    }

    private static Purchase owned(String product, String order, int state) {
        // In these tests purchase state 1 is paid and 2 is pending, and the token is made from the
        // order id.
        Purchase purchase = new Purchase(product, order, "token-" + order, state, false);
        BillingClient.testOwnedPurchases.add(purchase);
        return purchase;
    }

    private static boolean stored(String order) {
        DatabaseHolder db = ServiceLocator.getDatabaseHolder();
        // Query mode 1 answers whether the order id is stored.
        return (Boolean) db.query(new DbQueryCallable(db, order, 1));
    }

    @Test
    public void setUpRegistersTheConfigsProductsAndFillsTheirDetails() {
        assertTrue(pay.billingClient.isReady());
        assertEquals(new HashSet<>(Arrays.asList("coins_100", "vip_month", "no_ads")), pay.cache.keySet());
        assertEquals(pay.cache.keySet(), pay.productLists.keySet());
        assertEquals("subs", pay.billingClient.productTypes.get("vip_month"));
        // The price filled in from the product details lands on the pay config entry under key 2.
        assertEquals("$0.99", ServiceLocator.getPayConfig().payDataMap.get(2).mPrice);
    }

    @Test
    public void aLostConnectionIsMadeAgainTwoSecondsLater() {
        // Calling the fake's listener directly simulates the service dropping.
        pay.billingClient.stateListener.onBillingServiceDisconnected();
        assertFalse(pay.billingClient.isReady());
        // Two seconds of looper time are enough for the scheduled reconnect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(pay.billingClient.isReady());
    }

    @Test
    public void toPayLaunchesThePayIdsProductAndACancelFails() throws Exception {
        // With nothing owned, the fake flow ends without a purchase, so pay id 1 is answered with
        // status 2 after the pay id was saved in NF_pay_id.
        JSONObject back = answer(() -> ZalnoRenJniService.toPay(1, 0));
        assertEquals("coins_100", pay.billingClient.lastFlowParams.productDetailsParamsList.get(0).productDetails.productId);
        assertEquals(1, CommonUtils.getPreferences().getInt("NF_pay_id", 0));
        assertEquals(1, back.getInt("mPayId"));
        assertEquals(2, back.getInt("mStatus"));

        back = answer(() -> ZalnoRenJniService.toPay("{\"mPayId\": 2, \"mServiceOrder\": \"so-9\"}"));
        BillingFlowParams flow = pay.billingClient.lastFlowParams;
        assertEquals("vip_month", flow.productDetailsParamsList.get(0).productDetails.productId);
        assertEquals("offer-vip_month", flow.productDetailsParamsList.get(0).offerToken);
        assertEquals("so-9", flow.obfuscatedAccountId);
        assertEquals(2, back.getInt("mPayId"));
        assertEquals(2, back.getInt("mStatus"));
    }

    @Test
    public void aPaidConsumableIsConsumedStoredAndReportedOnce() throws Exception {
        String order = "GPA.1234-5678-9012-10001";
        owned("coins_100", order, 1);
        int events = FirebaseAnalytics.instance.events.size();
        JSONObject back = answer(() -> ZalnoRenJniService.toPay(1, 0));
        assertEquals(1, back.getInt("mStatus"));
        assertEquals(order, back.getString("mOrderId"));
        // The consumable is consumed, so it leaves the owned list, and its order is stored.
        assertTrue(BillingClient.testOwnedPurchases.isEmpty());
        assertTrue(stored(order));
        // The first new Firebase event is the purchase event, and Singular gets the revenue as
        // 0.99 USD.
        assertEquals("purchase_success_times", FirebaseAnalytics.instance.events.get(events).name);
        JSONObject revenue = Singular.events.get(Singular.events.size() - 1).args;
        assertEquals("USD", revenue.getString("currency"));
        assertEquals(0.99, revenue.getDouble("amount"), 1e-6);

        // the same order again is recognised and not paid twice
        owned("coins_100", order, 1);
        // The stored order makes the repeat answer status 2, and no second Firebase event is sent.
        assertEquals(2, answer(() -> ZalnoRenJniService.toPay(1, 0)).getInt("mStatus"));
        assertEquals(events + 1, FirebaseAnalytics.instance.events.size());
    }

    @Test
    public void aPaidNonConsumableIsAcknowledgedAndKept() throws Exception {
        Purchase purchase = owned("no_ads", "GPA.1234-5678-9012-10002", 1);
        assertEquals(1, answer(() -> ZalnoRenJniService.toPay(3, 0)).getInt("mStatus"));
        // A non-consumable is acknowledged but stays owned, and NF_pay_id is reset to 0 after the
        // purchase.
        assertTrue(purchase.acknowledged);
        assertEquals(1, BillingClient.testOwnedPurchases.size());
        assertEquals(0, CommonUtils.getPreferences().getInt("NF_pay_id", -1));
    }

    @Test
    public void checkSubsReportsAnOwnedSubscription() throws Exception {
        Purchase purchase = owned("vip_month", "GPA.1234-5678-9012-10003", 1);
        // checkSubs is called with an empty argument; the owned subscription is acknowledged,
        // stored and reported with its product id.
        JSONObject back = answer(() -> ZalnoRenJniService.customMethod("checkSubs", ""));
        assertEquals("vip_month", back.getString("mProductId"));
        assertEquals(1, back.getInt("mStatus"));
        assertTrue(purchase.acknowledged);
        assertTrue(stored(purchase.orderId));
    }

    @Test
    public void aPendingPurchaseOrAForeignOrderIdIsNotPaid() throws Exception {
        Purchase pending = owned("no_ads", "GPA.1234-5678-9012-10004", 2);
        // A pending purchase is answered as not paid and is neither acknowledged nor stored.
        assertEquals(2, answer(() -> ZalnoRenJniService.toPay(3, 0)).getInt("mStatus"));
        assertFalse(pending.acknowledged);
        assertFalse(stored(pending.orderId));

        BillingClient.testOwnedPurchases.clear();
        // An order id shorter than the GPA.xxxx-xxxx-xxxx-xxxxx shape of the others is neither
        // paid nor stored, even in the paid state.
        owned("coins_100", "GPA.12-34", 1);
        assertEquals(2, answer(() -> ZalnoRenJniService.toPay(1, 0)).getInt("mStatus"));
        assertFalse(stored("GPA.12-34"));
    }
}
