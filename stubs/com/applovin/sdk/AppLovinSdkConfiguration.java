// Stand-in for AppLovin SDK: the configuration given at initialisation (country from the device locale).
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    /**
     * Reads the device locale's country here; the real SDK takes it from its server response.
     */
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
