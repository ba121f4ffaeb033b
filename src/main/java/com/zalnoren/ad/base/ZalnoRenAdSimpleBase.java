/*
 * Gives every call a do-nothing default: the check methods answer false, and the load, show and
 * close methods return without acting. The calls come in two forms, one keyed by a ZalnoRenAdParam
 * and the other by ad type and place id.
 */
package com.zalnoren.ad.base;

import com.zalnoren.ad.data.ZalnoRenAdParam;
import com.zalnoren.adapter.AdapterBase;

/**
 * What the ad modules (love_ad, love_appluck, love_odeeo) answer to. A module overrides the calls it serves; the
 * others show nothing and report no ad.
 */
public abstract class ZalnoRenAdSimpleBase extends AdapterBase {

    public boolean checkConfigAd(ZalnoRenAdParam param) {
        return false;
    }

    public void onLoadConfigAd(ZalnoRenAdParam param) {
    }

    public void showConfigAd(ZalnoRenAdParam param) {
    }

    public void closeConfigAd(ZalnoRenAdParam param) {
    }

    public void showAd(ZalnoRenAdParam param) {
    }

    public boolean checkAD(int type, String placeId) {
        return false;
    }

    public void onLoadAD(int type, String placeId) {
    }

    public void showAd(int type, String placeId) {
    }

    public void closeAd(int type) {
    }
}
