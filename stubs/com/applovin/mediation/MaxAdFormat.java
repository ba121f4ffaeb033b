// Stand-in for AppLovin MAX SDK: ad format constants with their labels.
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED");
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat("APPOPEN");
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        // Always 320 by 50 here, while MAX sizes an adaptive banner to the activity's width.
        return new AppLovinSdkUtils.Size(320, 50);
    }

    @Override
    public String toString() {
        return label;
    }
}
