// Stand-in for AppLovin MAX adapter API: the ad-view adapter listener (marker only here).
package com.applovin.mediation.adapter.listeners;

public interface MaxAdViewAdapterListener {
}
