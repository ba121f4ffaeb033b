// Stand-in for the Singular SDK: plain holder of the settings the app builds.
package com.singular.sdk;

import android.content.Intent;
import java.util.LinkedHashMap;
import java.util.Map;

public class SingularConfig {
    public final String apiKey;
    public final String secret;
    public final Map<String, String> globalProperties = new LinkedHashMap<>();
    public final Map<String, Boolean> globalPropertyOverride = new LinkedHashMap<>();
    public Object deviceAttributionHandler;
    public Intent linkIntent;
    public SingularLinkHandler linkHandler;
    public long shortLinkTimeoutSec;
    public boolean oaidCollection;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withGlobalProperty(String key, String value, boolean overrideExisting) {
        globalProperties.put(key, value);
        globalPropertyOverride.put(key, overrideExisting);
        return this;
    }

    public SingularConfig withSingularDeviceAttribution(Object handler) {
        deviceAttributionHandler = handler;
        return this;
    }

    public SingularConfig withSingularLink(Intent intent, SingularLinkHandler handler, long shortLinkTimeoutSec) {
        linkIntent = intent;
        linkHandler = handler;
        this.shortLinkTimeoutSec = shortLinkTimeoutSec;
        return this;
    }

    public SingularConfig withOAIDCollection() {
        oaidCollection = true;
        return this;
    }
}
