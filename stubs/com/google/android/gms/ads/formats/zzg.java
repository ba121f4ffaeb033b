// Stand-in for Google Mobile Ads internals (obfuscated name kept): a callback the app's ad listener implements.
package com.google.android.gms.ads.formats;

public interface zzg {
    void zza(UnifiedNativeAd ad);
}
