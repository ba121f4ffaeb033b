// Stand-in for AppLovin SDK: the values passed to initialize (SDK key, mediation provider, segments).
package com.applovin.sdk;

import com.applovin.mediation.MaxSegmentCollection;

/**
 * Builder fills the one configuration that build returns, without checks; provider and segments
 * stay null until set.
 */
public class AppLovinSdkInitializationConfiguration {
    public final String sdkKey;
    public String mediationProvider;
    public MaxSegmentCollection segmentCollection;

    private AppLovinSdkInitializationConfiguration(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static Builder builder(String sdkKey) {
        return new Builder(sdkKey);
    }

    public static class Builder {
        private final AppLovinSdkInitializationConfiguration c;

        Builder(String sdkKey) {
            c = new AppLovinSdkInitializationConfiguration(sdkKey);
        }

        public Builder setMediationProvider(String provider) {
            c.mediationProvider = provider;
            return this;
        }

        public Builder setSegmentCollection(MaxSegmentCollection segments) {
            c.segmentCollection = segments;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return c;
        }
    }
}
