// Stand-in for AppLovin SDK: settings, only stored.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public boolean verboseLogging;

    /**
     * Only stores the flag; nothing logs more, unlike the real SDK.
     */
    public void setVerboseLogging(boolean value) {
        verboseLogging = value;
    }
}
