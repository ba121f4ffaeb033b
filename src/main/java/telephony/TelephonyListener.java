/*
 * Turns a telephony display-info callback into a media3 network type for a NetworkTypeObserver.
 * With selector 1, the override network type decides between 5G NSA and 4G, and the result goes to
 * the observer. The observer passes it on only when it differs from the last type. Any other
 * selector ignores the event.
 */
package telephony;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import androidx.media3.common.C;

import util.NetworkTypeObserver;

/** R8-merged telephony callbacks (API 31); 1: the display info tells 5G NSA apart from 4G. */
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
                // NR_NSA, NR_NSA_MMWAVE and NR_ADVANCED are 5G over an LTE core.
                boolean nsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                        || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                        || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
                // Every other override value, including NONE, is reported as 4G.
                observer.updateNetworkType(nsa ? C.NETWORK_TYPE_5G_NSA : C.NETWORK_TYPE_4G);
                return;
            }
            default:
                return;
        }
    }
}
