// Stand-in for InMobi SDK: the ad configuration, here only the holder of its web-asset cache settings.
package com.inmobi.media.core.config.models;

public class AdConfig {
    public static class WebAssetCacheConfig {
    }
}
