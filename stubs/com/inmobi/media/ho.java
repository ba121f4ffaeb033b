// Stand-in for InMobi SDK internals (obfuscated names kept): a web-asset cache hook that does nothing here.
package com.inmobi.media;

import android.content.Context;
import com.inmobi.media.core.config.models.AdConfig;

public class ho {
    public static void a(AdConfig.WebAssetCacheConfig config, ho owner, Context context) {
    }
}
