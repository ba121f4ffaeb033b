// Stand-in for AppMetrica internals (obfuscated names kept): a location-observer hook that does nothing here.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.locationapi.internal.LocationControllerObserver;

public class Tb_2 {
    public static void a(Tb_2 owner, LocationControllerObserver observer, boolean flag) {
    }
}
