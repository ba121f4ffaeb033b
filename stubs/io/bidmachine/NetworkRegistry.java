// Stand-in for BidMachine SDK: the network registry; there are no networks here, so each call returns at once.
package io.bidmachine;

import android.content.Context;

public class NetworkRegistry {
    public static void initializeNetworksAwait(Context context) {
    }

    public static void registerCoreNetworks() {
    }

    public static void initializeNetworksAsync(Context context, Object callback) {
    }
}
