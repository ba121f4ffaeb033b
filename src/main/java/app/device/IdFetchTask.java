/*
 * Runs one background job chosen by selector; only 0 does any work, and the others return at once.
 */
package app.device;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.zalnoren.util.debug.ZalnoRenDebug;

/**
 * R8-merged background tasks of the device helpers; the selector picks which. 0: fetches the Google advertising
 * id into the "AdvertisingId" preference, which getAdvertisingId reads (it blocks, so it runs on its own thread).
 */
public final class IdFetchTask implements Runnable {
    public final int selector;

    public IdFetchTask(int selector) {
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0:
                try {
                    // getAdvertisingIdInfo blocks and can throw, for example when Play services is
                    // missing. The catch logs any exception and leaves the earlier id and
                    // preference as they were.
                    String id = AdvertisingIdClient.getAdvertisingIdInfo(core.ServiceLocator.getInstance().application).getId();
                    // An empty id keeps the stored one. The field is set before the preference, so
                    // readers in this process see the new id first.
                    if (!StringUtils.isEmpty(id)) {
                        CommonUtils.advertisingId = id;
                        CommonUtils.putStringPref("AdvertisingId", id);
                    }
                } catch (Exception e) {
                    ZalnoRenDebug.LogE("love_common", e);
                }
                break;
            default:
                break;
        }
    }
}
