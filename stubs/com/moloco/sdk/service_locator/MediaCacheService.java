// Stand-in for Moloco SDK: hands out the media cache repository, which caches nothing here.
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MediaCacheService {
    public static final Lazy<MediaCacheRepository> repository = LazyKt.lazyOf(new MediaCacheRepository() {
    });
}
