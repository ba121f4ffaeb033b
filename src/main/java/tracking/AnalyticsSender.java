/*
 * Receives app events and paid ad impressions, turns each into a Bundle and passes it to Firebase
 * Analytics through logEvent. logEvent is the single point where events are dropped while
 * firebaseAnalytics is null. updateConsent copies two stored preference values into user
 * properties. Remote Config exists only after onReady runs, so any read of remoteConfig before
 * that call sees null.
 */
package tracking;

import android.os.Bundle;

import app.analytics2.RemoteConfigAdListener;
import app.device.CommonUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalnoren.ad.data.ZalnoRenAdInfo;
import com.zalnoren.event.ZalnoRenEvent;
import com.zalnoren.util.ZalnoRenBundle;
import com.zalnoren.util.debug.ZalnoRenDebug;

import constants.AnalyticsKeys;

import event.EventSubscriber;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The Firebase adapter ("love_firebase"): logs events to Firebase Analytics, reports ad revenue and the consent
 * outcome there, and holds the Remote Config that the ad, update and analytics flows read. AppActivity creates it
 * and sets firebaseAnalytics.
 */
public final class AnalyticsSender extends RemoteConfigAdListener implements EventSubscriber {
    public static AnalyticsSender instance;
    public FirebaseAnalytics firebaseAnalytics;
    /** Null until onReady; its readers fall back to their defaults meanwhile. */
    public FirebaseRemoteConfig remoteConfig;
    public boolean initialized;

    /** Runs once analytics is set up: starts Remote Config and fetches its values. */
    public void onReady() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The returned Task is not awaited. Fetched values become active only when it completes;
        // until then, reads return defaults or the values activated last.
        remoteConfig.fetchAndActivate();
    }

    /** Events that come before AppActivity has set up Firebase are dropped. */
    public void logEvent(Bundle params, String name) {
        if (firebaseAnalytics == null) {
            ZalnoRenDebug.LogW("love_firebase", "not ready, dropped ", name);
            return;
        }
        ZalnoRenDebug.LogD("love_firebase", "logEvent:", name, ", params:", ZalnoRenDebug.LogStr(params));
        firebaseAnalytics.logEvent(name, params);
    }

    /** Reports the consent flow's last result and status, which it keeps in preferences, as user properties. */
    public void updateConsent() {
        // Without analytics nothing is sent and nothing retries. The next call reads the
        // preferences again.
        if (firebaseAnalytics != null) {
            // The preference key is also the user-property name, so each property mirrors its
            // stored value.
            firebaseAnalytics.setUserProperty(AnalyticsKeys.CMP_RESULT, CommonUtils.getStringPref(AnalyticsKeys.CMP_RESULT));
            firebaseAnalytics.setUserProperty(AnalyticsKeys.CMP_CONSENT_STATUS, CommonUtils.getStringPref(AnalyticsKeys.CMP_CONSENT_STATUS));
        }
    }

    /**
     * Nothing to clear: this adapter keeps no per-ad state.
     */
    @Override
    public void onAdReset() {
    }

    /** A paid ad impression, as Firebase's ad_impression event. */
    @Override
    public void onAdInfo(ZalnoRenAdInfo info) {
        // The fields fill Firebase's ad_impression parameters; the network id goes into ad_source.
        Bundle params = new Bundle();
        params.putString("ad_platform", info.mAdPlatform);
        params.putString("ad_source", info.mNetWorkId);
        params.putString("ad_format", info.mFormat);
        params.putString("ad_unit_name", info.mPlaceId);
        // Currency is fixed, so mRevenue is always reported as a US-dollar amount.
        params.putString("currency", "USD");
        params.putDouble("value", info.mRevenue);
        logEvent(params, "ad_impression");
    }

    /** The FirebaseEvent channel: the event name, then its parameters as a ZalnoRenBundle or a JSON object, if any. */
    @Override
    public void onEvent(ZalnoRenEvent event) {
        Object values = event.getObject(1);
        Bundle params;
        if (values instanceof ZalnoRenBundle) {
            params = ((ZalnoRenBundle) values).copyData();
        } else {
            // Any other payload, including null, starts from an empty Bundle. The event is still
            // logged, filled only when the payload is a JSONObject.
            params = new Bundle();
            if (values instanceof JSONObject) {
                JSONObject json = (JSONObject) values;
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = json.opt(key);
                    // Numbers of every kind become doubles: the int 3 is sent as 3.0, and a long
                    // above 2^53 loses precision.
                    if (value instanceof Number) {
                        params.putDouble(key, ((Number) value).doubleValue());
                    } else {
                        // Everything else goes in as text: true becomes "true", a nested object
                        // its JSON text, and JSONObject.NULL becomes "null".
                        params.putString(key, String.valueOf(value));
                    }
                }
            }
        }
        // Slot 0 gives the event name, which is logged even when the bundle is empty.
        logEvent(params, event.getString(0));
    }
}
