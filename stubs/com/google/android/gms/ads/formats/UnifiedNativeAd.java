// Stand-in for Google Mobile Ads: a legacy unified native ad holding its assets (obfuscated accessors kept).
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Accessors zza to zzk return the public fields in declared order, each null until a caller sets
 * it.
 */
public class UnifiedNativeAd {
    public String headline;
    public List<Object> images;
    public String body;
    public Object icon;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public String store;
    public String price;
    public Object zzj;
    public Object zzk;

    public String zza() {
        return headline;
    }

    public List<Object> zzb() {
        return images;
    }

    public String zzc() {
        return body;
    }

    public Object zzd() {
        return icon;
    }

    public String zze() {
        return callToAction;
    }

    public String zzf() {
        return advertiser;
    }

    public Double zzg() {
        return starRating;
    }

    public String zzh() {
        return store;
    }

    public String zzi() {
        return price;
    }

    public Object zzj() {
        return zzj;
    }

    public Object zzk() {
        return zzk;
    }
}
