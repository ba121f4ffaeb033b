// Stand-in for ThinkingData core: network-change observers, fed by the system's default-network callback.
package cn.thinkingdata.core.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TDNetWorkObservable {
    private static TDNetWorkObservable instance;
    public final List<TDNetWorkObserver> observers = new CopyOnWriteArrayList<>();

    private ConnectivityManager registered;

    // Registers with the host's ConnectivityManager, again when the host has another one (Robolectric, per test).
    private void register(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == registered) return;
            registered = cm;
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    for (TDNetWorkObserver o : observers) {
                        o.onAvailable(network);
                        o.onChange();
                    }
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
                    for (TDNetWorkObserver o : observers) o.onCapabilitiesChanged(network, caps);
                }

                @Override
                public void onLost(Network network) {
                    for (TDNetWorkObserver o : observers) {
                        o.onLost(network);
                        o.onChange();
                    }
                }
            });
        } catch (RuntimeException e) {
            // no ACCESS_NETWORK_STATE: no change reports
        }
    }

    public static synchronized TDNetWorkObservable getInstance(Context context) {
        if (instance == null) instance = new TDNetWorkObservable();
        instance.register(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    public void addNetWorkObserver(TDNetWorkObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }
}
