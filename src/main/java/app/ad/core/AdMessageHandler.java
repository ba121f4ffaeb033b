/*
 * Routes messages posted to one Looper into the ad, activity and adapter services, all fetched
 * from ServiceLocator when each message arrives, so the handler keeps no state beyond its type.
 * Only type 0 acts. Its known what codes do one thing each: show or hide the activity image, show
 * a configured ad or the splash plugin, register or build adapters, or forward payment and push
 * messages. Every other code goes to handleEvent. handleEvent passes on only ad event ids that
 * carry a bundle, and the bundle's "Type" entry picks which ad gets them.
 */
package app.ad.core;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.activity.ActivityDelegate;
import app.device.CommonUtils;

import com.zalnoren.ad.ZalnoRenAdsType;
import com.zalnoren.ad.base.ZalnoRenAdBase;
import com.zalnoren.ad.data.ZalnoRenAdParam;
import com.zalnoren.adapter.AdapterBase;
import com.zalnoren.adapter.ZalnoRenAdapterManager;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2;

import plugin.PluginType;
import service.ServiceLocator;

public final class AdMessageHandler extends Handler {

    /**
     * Selects the handler's behaviour; handleMessage acts only when this is 0 and ignores every
     * message otherwise.
     */
    public final int type;

    public AdMessageHandler(Looper looper, int type) {
        super(looper);
        this.type = type;
    }

    // Forwards ad events (ids 190000..199999 and 8003) to the ad implementation picked by the "Type" entry
    private void handleEvent(Message msg) {
        // Example: what 195000 passes, 200000 is dropped, and 8003 passes by the special case
        // below.
        if (msg.what < 190000 || msg.what >= 200000) {
            if (msg.what != 8003) {
                return;
            }
        }
        BaseBundle data = msg.getData();
        if (data == null) {
            return;
        }
        // A bundle without "Type" gives 0 here, which routes to "love_ad". Example: 202 goes to
        // "love_odeeo", 205 goes to "love_ad".
        int type = data.getInt("Type");
        ZalnoRenAdBase ad =
                type >= 201 && type <= 204 ?
                        ServiceLocator.getAdapterManager().getAd("love_odeeo") : ServiceLocator.getAdapterManager().getAd("love_ad");
        // If no ad is registered under the chosen key, the message is silently dropped.
        if (ad != null) {
            ad.myHandleMessage(msg);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (this.type) {
            case 0:
                // Fetched for every message, including codes that never use it.
                ActivityDelegate activityDelegate = ServiceLocator.getActivityDelegate();
                l_2 presenter;
                switch (msg.what) {
                    case 1002:
                        activityDelegate.setImageVisible(true);
                        return;
                    case 1003:
                        activityDelegate.setImageVisible(false);
                        return;
                    case 1008:
                        ServiceLocator.getConfigManager().findConfigErrorLog();
                        return;
                    case 1004:
                        // msg.obj must be a non-null ZalnoRenAdParam, or this case throws before
                        // anything is shown.
                        ZalnoRenAdParam adParam = (ZalnoRenAdParam) msg.obj;
                        // A non-splash ad goes to the ad controller. If showConfigAd returns
                        // false, the activity is told to hide after 500 ms.
                        if (adParam.mType != ZalnoRenAdsType.StarFavorSplash) {
                            if (!ServiceLocator.getAdController().showConfigAd(adParam)) {
                                activityDelegate.scheduleHide(500L);
                            }
                        } else {
                            ServiceLocator.getPluginDispatcher().dispatch(PluginType.StarFavorSplash, "ShowAd", null);
                        }
                        // Clears the reference before recycling, so the message no longer points
                        // at the recycled param.
                        msg.obj = null;
                        adParam.Recycle();
                        return;
                    case 1000:
                        ZalnoRenAdapterManager adapterManager = ServiceLocator.getAdapterManager();
                        // Builds the adapter reflectively through the manager's factory. A null
                        // result leaves the map unchanged, and a non-null one replaces any adapter
                        // already stored under this key.
                        AdapterBase adapter = CommonUtils.getInstanceByMethod("com.push.service.LocalNotification", adapterManager.mFactoryName);
                        if (adapter != null) {
                            adapterManager.mAdapters.put("love_localNotification", adapter);
                        }
                        return;
                    // Consumed without action, so this code never reaches handleEvent.
                    case 6000:
                        return;
                    case 6100:
                        // The created instance is discarded; the call is made only for its side
                        // effects.
                        CommonUtils.getInstanceByMethod("com.zalnoren.google.ZalnoRenGooglePlayCoreMgr", ServiceLocator.getAdapterManager().mFactoryName);
                        return;
                    case 6602:
                    // Both codes share one path, and the whole message is handed to the pay
                    // adapter.
                    case 6603:
                        AdapterBase payAdapter = ServiceLocator.getAdapterManager().getPayAdapter();
                        if (payAdapter != null) {
                            payAdapter.myHandleMessage(msg);
                        }
                        return;
                    case 6401:
                        AdapterBase adapterBase = ServiceLocator.getAdapterManager().getAdapter("love_fcm");
                        if (adapterBase != null) {
                            adapterBase.handlePushData(true);
                            return;
                        }
                        return;
                    default:
                        // The presenter only gates a debug log; handleEvent runs whether or not it
                        // is null.
                        presenter = activityDelegate.adPresenter;
                        if (presenter != null) {
                            ZalnoRenDebug.LogD("myHandleMessage");
                        }
                        handleEvent(msg);
                        return;
                }
            default:
                return;
        }
    }
}
