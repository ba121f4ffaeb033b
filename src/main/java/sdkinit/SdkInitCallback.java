/*
 * An initialisation listener that holds the MAX manager. On init it logs, records an init-success
 * analytics event and applies the mediation settings with a null argument. It then starts the
 * sub-SDKs, and only after that tells the manager's listener, if one is set, that init has
 * finished.
 */
package sdkinit;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.zalnoren.ad.data.ZalnoRenAdAnalytics;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.util.debug.ZalnoRenDebug;

import service.ServiceLocator;

/**
 * MAX is initialised: the remote mediation settings go to the ad units, then the units start loading.
 */
public final class SdkInitCallback implements AppLovinSdk.SdkInitializationListener {
    public final ZalnoRenApplovinMaxMgr mgr;

    public SdkInitCallback(ZalnoRenApplovinMaxMgr mgr) {
        this.mgr = mgr;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        ZalnoRenDebug.LogD("love_max", "onSdkInitialized");
        ZalnoRenAdAnalytics.AnaInitSuccess();
        ServiceLocator.adScene().paraAdMediatedPlatformData(null);
        mgr.initSubSdK();
        if (mgr.getListener() != null) {
            mgr.getListener().initSdkFinish();
        }
    }
}
