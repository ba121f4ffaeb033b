/*
 * Dispatches on the row's title text: exact titles first, then prefixes; an unmatched title does
 * nothing.
 */
package debugview;

import android.view.View;
import android.widget.AdapterView;

import app.pay.GooglePayManager;
import app.pay.PayBase;

import com.zalnoren.ad.ZalnoRenAdManager;
import com.zalnoren.ad.base.ZalnoRenAdBase;
import com.zalnoren.ad.data.ZalnoRenAdSceneParam;
import com.zalnoren.jni.ZalnoRenJniService;
import com.zalnoren.view.debug.ZalnoRenDebugView;

import locator.ServiceLocator;

import plugin.AnalyticsChannel;

/**
 * Acts on a clicked debug row: the header opens the ad inspector, a pay row buys its pay id, the order rows
 * test the Google pay flow, an ad-scene row shows that scene's ad, an ad-unit row its type's ad, and the last
 * row shares a test image.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final ZalnoRenDebugView debugView;

    public ItemClickListener(ZalnoRenDebugView debugView) {
        this.debugView = debugView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes debugView.items, so this list must match the adapter's in order.
        DebugItem item = debugView.items.get(position);
        String title = item.title;
        // Fetched before the branches, as the header and both ad-row kinds use it.
        ZalnoRenAdManager adManager = ServiceLocator.getAdManager();
        if (title.equals("Ad DebugerView")) {
            // No ad base yet means the click is ignored.
            ZalnoRenAdBase adBase = adManager.getAdBase();
            if (adBase != null) {
                adBase.showAdInspector();
            }
        } else if (title.equals("testOrder") || title.equals("testCheckOrder")) {
            PayBase pay = ServiceLocator.getInstance().getPayAdapter();
            // Any other pay adapter, or none, makes both order rows do nothing.
            if (!(pay instanceof GooglePayManager)) {
                return;
            }
            if (title.equals("testOrder")) {
                // Reconnects billing: the connection queries the products and the owned purchases again.
                ServiceLocator.getTaskRunner().sendDelayed(6602, 0L);
            } else {
                ((GooglePayManager) pay).queryPurchases("inapp");
            }
        } else if (title.startsWith("Pay")) {
            // The row's key is the pay id handed to the pay call.
            ZalnoRenJniService.toPay(item.key, 0);
        } else if (title.startsWith("AdPlace=")) {
            // Scene rows carry the scene's place id as value; ad-unit rows ("... mParamAd<key>") their type as key.
            if (title.contains(" mParamAd")) {
                adManager.showAd(item.key, "");
            } else {
                // The place id in value finds the scene; an unknown id gives null and nothing is
                // shown.
                ZalnoRenAdSceneParam scene = adManager.getParamIdx(item.value);
                if (scene != null) {
                    // The scene decides the ad type, and its place id goes along.
                    adManager.showAd(scene.adType, item.value);
                }
            }
        } else if (title.equals("Click Share Image")) {
            // Dispatched on the local-notification channel with the row's value as argument.
            ServiceLocator.getEvents().dispatch(AnalyticsChannel.LocalNotification, "ShareImage", item.value);
        }
    }
}
