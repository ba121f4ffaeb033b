// Stand-in for Google Mobile Ads: an Ad Manager request (keywords and custom targeting kept).
package com.google.android.gms.ads.admanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keywords keep duplicates; a repeated targeting key replaces its value; build returns the one
 * request.
 */
public class AdManagerAdRequest {
    public final List<String> keywords = new ArrayList<>();
    public final Map<String, String> customTargeting = new HashMap<>();

    public static class Builder {
        private final AdManagerAdRequest request = new AdManagerAdRequest();

        public Builder addKeyword(String keyword) {
            request.keywords.add(keyword);
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            request.customTargeting.put(key, value);
            return this;
        }

        public AdManagerAdRequest build() {
            return request;
        }
    }
}
