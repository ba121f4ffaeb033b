// Stand-in for AppLovin's Moloco adapter: the native-ad creation result handler, which does nothing here.
package com.applovin.mediation.adapters;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.NativeAd;

public class MolocoMediationAdapter {
    public static Object c(MolocoMediationAdapter adapter, MaxAdFormat format, MaxAdViewAdapterListener listener,
            MaxAdapterResponseParameters parameters, Activity activity, NativeAd ad, MolocoAdError.AdCreateError error) {
        return null;
    }
}
