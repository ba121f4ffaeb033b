// Stand-in for AppMetrica: a location-controller observer (marker only here).
package io.appmetrica.analytics.locationapi.internal;

public interface LocationControllerObserver {
}
