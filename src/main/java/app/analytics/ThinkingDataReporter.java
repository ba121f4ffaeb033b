/*
 * Receives analytics requests from the app's event system and forwards them to TDAnalytics as
 * tracked events, user property sets, set-once writes and additive updates. handleEvent maps each
 * action string to a branch number, unpacks the event's arguments (bundles, JSON objects or
 * strings), and either calls TDAnalytics directly or goes through onJsonEvent, userSetOnce and the
 * two put helpers. Three JSON objects persist across calls: commonProperties collects merged
 * public properties, userPropertiesBuffer accumulates bundle-based user properties, and
 * userProperties, created on first use, accumulates set-once properties. Each event-handling path
 * catches exceptions and logs them instead of letting them reach the caller.
 */
package app.analytics;

import android.os.BaseBundle;

import cn.thinkingdata.analytics.TDAnalytics;

import com.zalnoren.event.ZalnoRenEvent;
import com.zalnoren.model.ZalnoRenModelBase;
import com.zalnoren.util.ZalnoRenBundle;
import com.zalnoren.util.debug.ZalnoRenDebug;

import app.analytics2.JsonAdListener;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import constants.AnalyticsKeys;

import events.EventHandler;

public final class ThinkingDataReporter extends JsonAdListener implements EventHandler {
    public static ThinkingDataReporter instance;
    /**
     * Filled by LogActionPublicEventJson events, where each incoming key overwrites any earlier
     * value with the same name.
     */
    public final JSONObject commonProperties;
    public boolean initialized;
    public String appId;
    public boolean debug;
    public String accountId = "";
    /**
     * Not cleared in this class: each UserPropertiesNBundle event adds its keys here and the whole
     * accumulated object is sent again, so a key from an earlier event keeps being reported.
     */
    public final JSONObject userPropertiesBuffer = new JSONObject();
    /**
     * Null until putUserPropertiesFromBundle or putAccountIdFromModel runs; both add to this same
     * object and send all of it through userSetOnce, so bundle keys and the account property are
     * sent together.
     */
    public JSONObject userProperties = null;

    /**
     * Null properties select the one-argument track call, so an event without parameters is still
     * recorded, just with no property object; failures from the SDK are logged and dropped.
     */
    @Override
    public final void onJsonEvent(String et, JSONObject eventProperties) {
        try {
            if (null == eventProperties) {
                ZalnoRenDebug.LogD("love_prinora", "track:", et);
                TDAnalytics.track(et);
            } else {
                ZalnoRenDebug.LogD("love_prinora", "track:", et, ", params:", ZalnoRenDebug.LogStr(eventProperties));
                TDAnalytics.track(et, eventProperties);
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_prinora", e);
        }
    }

    /**
     * Static, so it can be called without an instance; the object is passed as-is to
     * TDAnalytics.userSetOnce, and any exception is logged rather than thrown.
     */
    public static void userSetOnce(JSONObject jsonObject) {
        try {
            ZalnoRenDebug.LogD("love_prinora", ZalnoRenDebug.LogStr(jsonObject));
            TDAnalytics.userSetOnce(jsonObject);
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_prinora", e);
        }
    }

    public ThinkingDataReporter() {
        super(0);
        this.initialized = false;
        new JSONObject();
        this.commonProperties = new JSONObject();
        logVersionName("love_prinora", "com.zalnoren.prinora.BuildConfig");
    }

    @Override
    public final void handleEvent(ZalnoRenEvent zalnoRenEvent) {
        try {
            String action = zalnoRenEvent.mEventAction;
            char c = '\uffff';
            // Each label is compared with the action's hashCode and then confirmed with equals, so
            // a string that only shares a hash with a known action leaves c unchanged and goes to
            // the default branch.
            switch (action.hashCode()) {
                case -783003701:
                    if (action.equals("UserPropertiesAddJson")) {
                        // '\n' is char 10, so UserPropertiesAddJson runs the branch that sends a
                        // JSON object to userAdd.
                        c = '\n';
                        break;
                    }
                    break;
                case -1977452943:
                    if (action.equals("UserPropertiesOnceNBundle")) {
                        c = 6;
                        break;
                    }
                    break;
                case -1486411461:
                    if (action.equals("UserPropertiesOnceModelBase")) {
                        c = 7;
                        break;
                    }
                    break;
                case -1485270650:
                    if (action.equals("UserPropertiesJson")) {
                        c = 5;
                        break;
                    }
                    break;
                case -1158376731:
                    if (action.equals("TrackNBundle")) {
                        c = 1;
                        break;
                    }
                    break;
                case -47921085:
                    if (action.equals("UserPropertiesAdd")) {
                        // '\t' is char 9, selecting the bundle-based userAdd branch.
                        c = '\t';
                        break;
                    }
                    break;
                case 81068331:
                    if (action.equals("Track")) {
                        c = 0;
                        break;
                    }
                    break;
                case 406420647:
                    if (action.equals("UserPropertiesOnceJson")) {
                        c = 8;
                        break;
                    }
                    break;
                case 1207976242:
                    if (action.equals("UserPropertiesNBundle")) {
                        c = 4;
                        break;
                    }
                    break;
                case 1730968802:
                    if (action.equals("TrackTimerJson")) {
                        c = 11;
                        break;
                    }
                    break;
                case 2031785055:
                    if (action.equals("LogActionPublicEventJson")) {
                        c = 3;
                        break;
                    }
                    break;
                case -1561471821:
                    if (action.equals("TrackJson")) {
                        c = 2;
                        break;
                    }
                    break;
            }

            switch(c) {
                case 0:
                    // Argument 0 is the event name; the event is tracked without properties.
                    String eventname = zalnoRenEvent.getString(0);

                    ZalnoRenDebug.LogD("love_prinora", "track:", eventname);
                    TDAnalytics.track(eventname);
                    break;
                case 1:
                    // A null bundle makes bundle.data throw, and an argument of another type fails
                    // the cast; the outer catch logs either case and nothing is tracked.
                    ZalnoRenBundle bundle = (ZalnoRenBundle)zalnoRenEvent.getObject(1);
                    String eventName = zalnoRenEvent.getString(0);
                    BaseBundle baseBundle = bundle.data;

                    try {
                        JSONObject jsonObject = null;
                        // A null or empty bundle leaves jsonObject null, so onJsonEvent takes its
                        // no-properties path instead of sending an empty object. Example: event
                        // name "open" with an empty bundle becomes TDAnalytics.track("open").
                        if(baseBundle != null && !baseBundle.isEmpty()) {
                            jsonObject = new JSONObject();

                            // Each bundle value is copied under its own key; a JSONException from
                            // put aborts the whole event, which is logged and not tracked.
                            for (String s : baseBundle.keySet()) {
                                jsonObject.put(s, baseBundle.get(s));
                            }
                        }

                        this.onJsonEvent(eventName, jsonObject);
                    } catch (JSONException e) {
                        ZalnoRenDebug.LogE("love_prinora", e);
                    }
                    break;
                case 2:
                    // Argument 1 is already a JSONObject and may be null, in which case
                    // onJsonEvent tracks without properties.
                    JSONObject param2 = (JSONObject)zalnoRenEvent.getObject(1);
                    String eventName2 = zalnoRenEvent.getString(0);
                    this.onJsonEvent(eventName2, param2);
                    break;
                case 3:
                    // Here the JSON object is argument 0, unlike the Track variants, where index 0
                    // holds the event name.
                    JSONObject param3 = (JSONObject)zalnoRenEvent.getObject(0);

                    try {
                        // Keys are merged one at a time: a failure on one key is logged and the
                        // loop moves on, while a failure in the iteration itself ends the merge
                        // early. Example: merging {"a":1} and then {"a":2,"b":3} leaves
                        // {"a":2,"b":3}.
                        Iterator<String> keys3 = param3.keys();

                        while(keys3.hasNext()) {
                            String key3 = keys3.next();
                            Object value3 = param3.get(key3);

                            try {
                                commonProperties.put(key3, value3);
                            } catch (Exception e) {
                                ZalnoRenDebug.LogE("love_prinora", e);
                            }
                        }
                    } catch (Exception e) {
                        ZalnoRenDebug.LogE("love_prinora", e);
                    }
                    break;
                case 4:
                    ZalnoRenBundle param4 = (ZalnoRenBundle)zalnoRenEvent.getObject(0);
                    BaseBundle bundle4 = param4.data;
                    // A bundle with null data is skipped and nothing is sent.
                    if(bundle4 != null) {
                        try {
                            Iterator<String> iterator = bundle4.keySet().iterator();

                            while(iterator.hasNext()) {
                                String key4 = iterator.next();
                                // Entries accumulate in the buffer. Example: a bundle {"lv":1}
                                // followed by {"vip":true} sends {"lv":1}, then
                                // {"lv":1,"vip":true}.
                                userPropertiesBuffer.put(key4, bundle4.get(key4));
                            }

                            ZalnoRenDebug.LogD("love_prinora", ZalnoRenDebug.LogStr(userPropertiesBuffer));
                            TDAnalytics.userSet(this.userPropertiesBuffer);
                        } catch (Exception e) {
                            ZalnoRenDebug.LogE("love_prinora", e);
                        }
                    }
                    break;
                case 5:
                    // The JSON argument is sent unchanged and is not merged into the buffer that
                    // UserPropertiesNBundle uses.
                    JSONObject param5 = (JSONObject)zalnoRenEvent.getObject(0);

                    try {
                        ZalnoRenDebug.LogD("love_prinora", ZalnoRenDebug.LogStr(param5));
                        TDAnalytics.userSet(param5);
                    } catch (Exception e) {
                        ZalnoRenDebug.LogE("love_prinora", e);
                    }
                    break;
                case 6:
                    ZalnoRenBundle param6 = (ZalnoRenBundle)zalnoRenEvent.getObject(0);
                    try {
                        putUserPropertiesFromBundle(param6);
                    } catch (Exception e) {
                        ZalnoRenDebug.LogE("love_prinora", e);
                    }
                    break;
                case 7:
                    // A model of another type fails this cast with ClassCastException, which the
                    // outer catch logs.
                    ZalnoRenModelBase param7 = (ZalnoRenModelBase)zalnoRenEvent.getObject(0);
                    try {
                        putAccountIdFromModel(param7);
                    } catch (Exception e) {
                        ZalnoRenDebug.LogE("love_prinora", e);
                    }
                    break;
                case 8:
                    JSONObject param8 = (JSONObject)zalnoRenEvent.getObject(0);
                    try {
                        userSetOnce(param8);
                    } catch (Exception e) {
                        ZalnoRenDebug.LogE("love_prinora", e);
                    }
                    break;
                case 9:
                    ZalnoRenBundle param9 = (ZalnoRenBundle)zalnoRenEvent.getObject(0);
                    BaseBundle bundle9 = param9.data;
                    // Unlike the UserPropertiesNBundle branch, a fresh object is built on every
                    // call, so only this bundle's keys go to userAdd.
                    JSONObject param9JSONObject = new JSONObject();
                    if(bundle9 != null) {
                        try {
                            Iterator<String> iterator9 = bundle9.keySet().iterator();

                            while(iterator9.hasNext()) {
                                String key9 = iterator9.next();
                                param9JSONObject.put(key9, bundle9.get(key9));
                            }

                            ZalnoRenDebug.LogD("love_prinora", "userAdd:", ZalnoRenDebug.LogStr(param9JSONObject));
                            TDAnalytics.userAdd(param9JSONObject);
                        } catch (Exception e) {
                            ZalnoRenDebug.LogE("love_prinora", e);
                        }
                    }
                    break;
                case 10:
                    JSONObject param10 = (JSONObject)zalnoRenEvent.getObject(0);

                    try {
                        ZalnoRenDebug.LogD("love_prinora", "userAdd:", ZalnoRenDebug.LogStr(param10));
                        TDAnalytics.userAdd(param10);
                    } catch (Exception e) {
                        ZalnoRenDebug.LogE("love_prinora", e);
                    }
                    break;
                case 11:
                    // The no-argument getString supplies the timer action; indexes 1 and 2 give
                    // the event name and its properties.
                    String timerAction = zalnoRenEvent.getString();
                    String eventName11 = zalnoRenEvent.getString(1);
                    JSONObject param11 = (JSONObject)zalnoRenEvent.getObject(2);
                    int timerType = -1;
                    // trackTimerStart calls TDAnalytics.timeEvent for the name, and trackTimerEnd
                    // tracks the event with its properties through onJsonEvent; any other action
                    // leaves timerType at -1 and does nothing.
                    switch(timerAction.hashCode()) {
                        case -1169196088:
                            if (timerAction.equals("trackTimerStart")) {
                                timerType = 0;
                            }
                            break;
                        case -466034239:
                            if (timerAction.equals("trackTimerEnd")) {
                                timerType = 1;
                            }
                            break;
                    }
                    switch(timerType) {
                        case 0:
                            TDAnalytics.timeEvent(eventName11);
                            break;
                        case 1:
                            this.onJsonEvent(eventName11, param11);
                            break;
                    }
                    break;
                default:
                    // Unrecognised actions are handled like Track.
                    String defaultEventName = zalnoRenEvent.getString(0);

                    ZalnoRenDebug.LogD("love_prinora", "track:", defaultEventName);
                    TDAnalytics.track(defaultEventName);
                    break;
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_prinora", e);
        }

    }

    /**
     * Creates userProperties on first use, copies every key of bundle.data into it (overwriting
     * earlier values) and sends the accumulated object with userSetOnce. A null bundle still
     * creates the object but sends nothing.
     */
    public final void putUserPropertiesFromBundle(ZalnoRenBundle bundle) {
        try {
            if(userProperties == null) {
                userProperties = new JSONObject();
            }

            if(bundle != null) {
                // bundle.data must be non-null here; a null one throws and is logged.
                Set<String> keys = bundle.data.keySet();
                Iterator<String> iterator = keys.iterator();

                while(iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = bundle.data.get(key);
                    userProperties.put(key, value);
                }

                // The whole accumulated object is sent, including keys from earlier bundles and
                // any account property set by putAccountIdFromModel.
                userSetOnce(userProperties);
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_prinora", e);
        }
    }

    /**
     * Handles only IdentityModel instances; other models and null do nothing beyond creating
     * userProperties.
     */
    public final void putAccountIdFromModel(ZalnoRenModelBase model) {
        try {
            if(userProperties == null) {
                userProperties = new JSONObject();
            }

            if(model instanceof models.IdentityModel) {
                models.IdentityModel identityModel = (models.IdentityModel)model;
                String modelId = identityModel.id;
                // An empty id is replaced by the AnalyticsKeys.PROPERTY_KEY constant, so the
                // property is never sent empty; a null id throws NullPointerException here, which
                // the catch logs.
                if(modelId.isEmpty()) {
                    modelId = AnalyticsKeys.PROPERTY_KEY;
                }

                // The key is that same constant, so each call overwrites the value from the
                // previous one before the accumulated object is sent.
                userProperties.put(AnalyticsKeys.PROPERTY_KEY, modelId);
                userSetOnce(userProperties);
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_datatower", e);
        }
    }
}
