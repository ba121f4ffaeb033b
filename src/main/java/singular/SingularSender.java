/*
 * Bridges the app's ad and analytics callbacks to the Singular SDK. Each overridden AdListener2
 * method forwards its arguments to one static Singular call, with no filtering or batching here.
 * instance, deepLinkHandler and callback are plain public fields set by other code; nothing here
 * reads them.
 */
package singular;

import app.analytics2.AdListener2;

import com.singular.sdk.Singular;
import com.zalnoren.ad.data.ZalnoRenAdRevenueData;
import com.zalnoren.singular.ZalnoRenSingularData;
import com.zalnoren.util.debug.ZalnoRenDebug;

import configsource.ConfigSource;

import deeplink.DeepLinkHandler;

import org.json.JSONObject;

/**
 * The Singular attribution adapter ("love_singular"): sends events, purchases and ad revenue to Singular.
 * AppActivity starts Singular and sets enabled to the result.
 */
public final class SingularSender extends AdListener2 {
    public static SingularSender instance;
    /** Singular gets the deep-link handler only while this is set. */
    public DeepLinkHandler deepLinkHandler;
    /** Takes the device attribution that Singular reports. */
    public ConfigSource callback;

    /** Marks a deep-link step: "A" when the link handler goes to Singular, "B" when a link has been forwarded. */
    public static void logStep(String step) {
        ZalnoRenDebug.LogD("love_singular", "deep link step ", step);
    }

    /** An analytics rule reached on the Singular channel; only the event name is sent. */
    @Override
    public void onAdError(String eventName) {
        Singular.event(eventName);
    }

    @Override
    public void onAdEventData(String eventName, JSONObject properties) {
        Singular.eventJSON(eventName, properties);
    }

    /** A completed Play purchase. */
    @Override
    public void onAdValue(String currency, double amount, Object purchase) {
        Singular.revenue(currency, amount, purchase);
    }

    @Override
    public void onAdRevenue(ZalnoRenAdRevenueData data) {
        // The data object comes from Create and is recycled after adRevenue, so it must not be
        // kept or reused once this method returns.
        ZalnoRenSingularData adData = ZalnoRenSingularData.Create();
        adData.setSingularAdData(data.adPlatform, data.currency, data.revenue);
        // Prefers adType and falls back to adFormat only when adType is null; for example, adType
        // null and adFormat "banner" sends "banner".
        adData.withAdType(data.adType != null ? data.adType : data.adFormat);
        adData.withAdUnitId(data.adUnitId);
        adData.withNetworkName(data.networkName);
        adData.withAdPlacementName(data.mAdPlaceId);
        Singular.adRevenue(adData.GetSingularAdData());
        adData.recycle();
    }
}
