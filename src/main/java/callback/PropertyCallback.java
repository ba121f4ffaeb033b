/*
 * Answers two SDK callback interfaces from one object. selector picks the behaviour, and target is
 * the object it acts on, cast on each call. For properties it copies the reporter's common
 * properties and then every global parameter into a fresh JSON object. For attribution it wraps
 * the raw map in AttributionData and passes it to the sender's callback. Any other selector
 * returns null or does nothing.
 */
package callback;

import app.analytics.ThinkingDataReporter;

import attribution.AttributionData;

import cn.thinkingdata.analytics.TDAnalytics;

import com.zalnoren.util.debug.ZalnoRenDebug;

import handlers.AdCloseHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import params.GlobalParams;

import singular.SingularSender;

/**
 * R8-merged SDK callbacks; the selector picks the role. 9: ThinkingData's dynamic super properties, from a
 * ThinkingDataReporter. 11: Singular's device attribution, for a SingularSender.
 */
public final class PropertyCallback implements TDAnalytics.TDDynamicSuperPropertiesHandler {
    /**
     * Cast to the type its selector expects, so a mismatched pair throws ClassCastException on
     * first use.
     */
    public final Object target;
    public final int selector;

    public PropertyCallback(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    /** Asked on every track: the reporter's common properties plus the global parameters. */
    @Override
    public JSONObject getDynamicSuperProperties() {
        switch (selector) {
            case 9: {
                JSONObject common = ((ThinkingDataReporter) target).commonProperties;
                // Properties are collected in a new object rather than in commonProperties itself,
                // so adding the globals leaves the reporter's object as it was.
                JSONObject properties = new JSONObject();
                try {
                    AdCloseHandler.copyInto(common, properties);
                    if (GlobalParams.params != null) {
                        // Global parameters are put after the common ones, so when a key appears
                        // in both, the global value wins.
                        for (Map.Entry<String, Object> entry : GlobalParams.params.entrySet()) {
                            properties.put(entry.getKey(), entry.getValue());
                        }
                    }
                } catch (JSONException e) {
                    // A JSON failure is only logged: the partly filled object is still returned,
                    // without the keys not yet put.
                    ZalnoRenDebug.LogE("love_prinora", e);
                }
                return properties;
            }
            default:
                return null;
        }
    }

    /** Singular's device-attribution callback. */
    public void onDeviceAttributionInfoReceived(Map<String, Object> attributionData) {
        switch (selector) {
            case 11:
                ((SingularSender) target).callback.accept(new AttributionData(attributionData));
                break;
            default:
                break;
        }
    }
}
