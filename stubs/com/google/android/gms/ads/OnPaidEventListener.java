// Stand-in for Google Mobile Ads: receives the revenue of a displayed ad.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
