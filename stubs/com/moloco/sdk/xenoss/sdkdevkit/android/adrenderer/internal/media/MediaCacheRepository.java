// Stand-in for Moloco SDK: the media cache repository (caches nothing here).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public interface MediaCacheRepository {
}
