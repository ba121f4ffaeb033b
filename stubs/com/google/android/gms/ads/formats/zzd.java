// Stand-in for Google Mobile Ads internals (obfuscated name kept): a callback the app's ad listener implements.
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbmk;

public interface zzd {
    void zzc(zzbmk ad, String assetName);
}
