/*
 * Carries one ad revenue report in a pooled object: platform, currency, amount, network and
 * placement details. Create takes an instance from the pool and clears it, so no value from an
 * earlier report remains. Recycle hands it back to the pool.
 */
package com.zalnoren.ad.data;

import pool.ObjectPool;

import base.AdRevenueBase;

public class ZalnoRenAdRevenueData extends AdRevenueBase {
    public String adPlatform;
    public String currency;
    public double revenue;
    public String adType;
    public String adUnitId;
    public String networkName;
    public String adGroupId;
    public String impressionId;
    public String adPlacementName;
    public long revenue_micro;
    public String currency_micro;
    public String mAdPlaceId;
    public String adFormat;
    public String placementId;

    public static ZalnoRenAdRevenueData Create()
    {
        ZalnoRenAdRevenueData ret = (ZalnoRenAdRevenueData) ObjectPool.obtain(ZalnoRenAdRevenueData.class);
        ret.clear();
        return ret;
    }

    public void Recycle()
    {
        ObjectPool.recycle(this);
    }

    /**
     * Sets every field to null or zero; Create calls it on each reuse.
     */
    @Override
    public void clear() {
        adPlatform = null;
        currency = null;
        revenue = 0;
        adType = null;
        adUnitId = null;
        networkName = null;
        adGroupId = null;
        impressionId = null;
        adPlacementName = null;
        revenue_micro = 0;
        currency_micro = null;
        mAdPlaceId = null;
        adFormat = null;
        placementId = null;
    }
}
