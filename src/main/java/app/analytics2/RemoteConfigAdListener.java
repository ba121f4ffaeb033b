package app.analytics2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalnoren.ad.data.ZalnoRenAdInfo;
import com.zalnoren.adapter.ZalnoRenAdapterManager;

import java.util.concurrent.ConcurrentHashMap;

import core.ServiceLocator;
import tracking.AnalyticsSender;

public abstract class RemoteConfigAdListener extends AdListener2 {

    public abstract void onAdReset();

    public abstract void onAdInfo(ZalnoRenAdInfo zalnoRenAdInfo);

    /**
     * Reads from remote config when it exists. Without it, InterstitialCd gives 300, BackToMainAd
     * gives 1, any other key gives 0. No adapter at all also gives 0.
     */
    public static long getConfigLong(String key) {
        ZalnoRenAdapterManager manager = ServiceLocator.getAdapterManager();
        // Look up the Firebase adapter once and cache it on the manager
        if (manager.mDefaultAdapter == null) {
            ConcurrentHashMap adapters = manager.mAdapters;
            // While love_firebase is absent the field stays null, so the lookup repeats on every
            // call. The entry must also be an AnalyticsSender.
            manager.mDefaultAdapter = adapters.containsKey("love_firebase") ? (RemoteConfigAdListener) adapters.get("love_firebase") : null;
        }
        RemoteConfigAdListener firebaseAdapter = manager.mDefaultAdapter;
        if (firebaseAdapter != null) {
            FirebaseRemoteConfig remoteConfig = ((AnalyticsSender) firebaseAdapter).remoteConfig;
            if (remoteConfig != null) {
                return remoteConfig.getLong(key);
            } else if (key.equals("InterstitialCd")) {
                return 300;
            } else if (key.equals("BackToMainAd")) {
                return 1;
            }
        }
        return 0;
    }
}
