// Stand-in for Vungle SDK: the loader's asset-download listener hook, which does nothing here.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.AdAsset;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void b(BaseAdLoader loader, AdAsset asset) {
    }
}
