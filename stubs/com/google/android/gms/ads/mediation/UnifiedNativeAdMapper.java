// Stand-in for Google Mobile Ads mediation: holds a native ad's assets and tracking flags.
package com.google.android.gms.ads.mediation;

import java.util.List;

/**
 * Setters only store values in public fields, with no checks; both override flags start false, and
 * zza and zzb store into the fields of the same names.
 */
public class UnifiedNativeAdMapper {
    public String headline;
    public List<Object> images;
    public String body;
    public Object icon;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public String store;
    public String price;
    public Object zza;
    public Object zzb;
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setImages(List<Object> images) {
        this.images = images;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void zza(Object value) {
        zza = value;
    }

    public void zzb(Object value) {
        zzb = value;
    }

    public void setOverrideImpressionRecording(boolean value) {
        overrideImpressionRecording = value;
    }

    public void setOverrideClickHandling(boolean value) {
        overrideClickHandling = value;
    }
}
