/*
 * Sees every tracked event. In the selector-0 role, it looks up the client user id whenever an
 * app's account and distinct id pair differs from the last pair seen. The lookup result goes to a
 * KeyValueTask built from that app's config instance. Events for apps with no config instance are
 * ignored, and other selectors do nothing.
 */
package cn.thinkingdata.remoteconfig.receiver;

import android.text.TextUtils;

import cn.thinkingdata.core.receiver.TDAnalyticsObserver;
import cn.thinkingdata.remoteconfig.core.ConfigInstance;
import cn.thinkingdata.remoteconfig.core.KeyValueTask;
import cn.thinkingdata.remoteconfig.user.ClientUserManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * R8-merged analytics observers; the selector picks the role. 0: remote config follows the user: when an app's
 * tracked events show a new account or distinct id, its client user id is looked up again (KeyValueTask refetches
 * the config when it changed).
 */
public final class AnalyticsObserver implements TDAnalyticsObserver {
    public final int selector;
    // Per app id, the "account|distinct" ids of the last event seen.
    private final HashMap<String, String> identities = new HashMap<>();

    public AnalyticsObserver(int selector) {
        this.selector = selector;
    }

    @Override
    public void onDataTrack(String appId, JSONObject event) {
        switch (selector) {
            case 0: {
                ConfigInstance instance = ConfigInstance.getInstance(appId);
                if (instance == null || event == null) {
                    // Returning here leaves identities untouched, so the first event after the
                    // instance exists still counts as a change.
                    return;
                }
                // optString gives "" for a missing id, so an event carrying neither id is keyed as
                // "|".
                String account = event.optString("#account_id");
                String distinct = event.optString("#distinct_id");
                String last;
                synchronized (identities) {
                    // put returns the previous pair under the same lock that stores the new one.
                    // Of two concurrent events carrying the same new pair, only one triggers a
                    // lookup.
                    last = identities.put(appId, account + "|" + distinct);
                }
                // The first event for an app always differs, since last is null. For example,
                // account "a" with distinct "d" stores "a|d"; a later event with no account stores
                // "|d" and triggers a new lookup.
                if (!TextUtils.equals(last, account + "|" + distinct)) {
                    ClientUserManager.getInstance(instance.context)
                            .getClientUserId(appId, account, distinct, new KeyValueTask(instance, account, distinct));
                }
                break;
            }
            default:
                break;
        }
    }
}
