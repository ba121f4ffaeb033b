package telephony;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import util.NetworkTypeObserver;

/** R8-merged telephony callbacks (API 31); 1: the display info tells 5G NSA (10) apart from 4G (5). */
public final class TelephonyListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeObserver observer;
    public final int selector;

    public TelephonyListener(NetworkTypeObserver observer, int selector) {
        this.observer = observer;
        this.selector = selector;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        switch (selector) {
            case 1: {
                int override = info.getOverrideNetworkType();
                // NR_NSA (3), NR_NSA_MMWAVE (4) and NR_ADVANCED (5) are 5G over an LTE core.
                boolean nsa = override == 3 || override == 4 || override == 5;
                observer.updateNetworkType(nsa ? 10 : 5);
                return;
            }
            default:
                return;
        }
    }
}
