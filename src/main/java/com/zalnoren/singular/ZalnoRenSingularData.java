/*
 * Holds one reusable Singular SDK ad-revenue record and hands it out through ObjectPool. Create
 * takes an instance from the pool, and setSingularAdData and the with methods fill the same
 * SingularAdData object. GetSingularAdData exposes that object to the caller. recycle empties
 * every key before returning the holder to the pool. The record is created once in the constructor
 * and never replaced, so all of its state carries across pool cycles unless recycle clears it.
 */
package com.zalnoren.singular;

import pool.ObjectPool;

import com.zalnoren.util.debug.ZalnoRenDebug;
import com.singular.sdk.SingularAdData;

import java.util.Iterator;

import org.json.JSONException;

import base.TaskOwner;

public class ZalnoRenSingularData extends TaskOwner
{
    private final SingularAdData singularAdData;

    /**
     * Casts whatever the pool returns; pair each Create with a recycle so the instance goes back
     * to the pool.
     */
    public static ZalnoRenSingularData Create()
    {
        return (ZalnoRenSingularData) ObjectPool.acquire(ZalnoRenSingularData.class);
    }

    public ZalnoRenSingularData()
    {
        // Built once with empty platform, currency and zero revenue. The field is final, so pooled
        // reuse depends on recycle clearing the keys rather than on a fresh object.
        this.singularAdData = new SingularAdData("", "", 0.0);
    }

    public SingularAdData GetSingularAdData()
    {
        return this.singularAdData;
    }

    @Override
    public void recycle()
    {
        try
        {
            // Removing through the iterator empties the record in place without a
            // concurrent-modification error. Any failure is only logged, and the holder is still
            // released below.
            Iterator<String> it = singularAdData.keys();
            while (it.hasNext())
            {
                it.next();
                it.remove();
            }
        }
        catch (Exception ex)
        {
            ZalnoRenDebug.LogE("love_singular",ex);
        }
        ObjectPool.release(this);
    }

    /**
     * Each value is written under two keys: platform as ad_platform and ad_mediation_platform,
     * currency as ad_currency and pcc, and revenue as ad_revenue and r, plus two true flags. If
     * one put throws, the later puts are skipped and only the error is logged, so partial data can
     * remain.
     */
    public void setSingularAdData(String adPlatform, String adCurrency, double adRevenue)
    {

        try
        {
            singularAdData.put("ad_platform", adPlatform);
            singularAdData.put("ad_currency", adCurrency);
            singularAdData.put("ad_revenue", adRevenue);
            singularAdData.put("r", adRevenue);
            singularAdData.put("pcc", adCurrency);
            singularAdData.put("is_admon_revenue", true);
            singularAdData.put("is_revenue_event", true);
            singularAdData.put("ad_mediation_platform", adPlatform);
        }
        catch (JSONException e)
        {
            ZalnoRenDebug.LogE("love_singular","Error in constructing ad data" + e);
        }

    }


    /**
     * The with methods forward to the same SDK object, so their values hold only between Create
     * and recycle.
     */
    public void withAdGroupId(String adGroupId)
    {
        singularAdData.withAdGroupId(adGroupId);
    }

    public void withAdGroupName(String adGroupName)
    {
        singularAdData.withAdGroupName(adGroupName);
    }

    public void withAdGroupPriority(String adGroupPriority)
    {
        singularAdData.withAdGroupPriority(adGroupPriority);
    }

    public void withAdGroupType(String adGroupType)
    {
        singularAdData.withAdGroupType(adGroupType);
    }

    public void withAdPlacementName(String adPlacementName)
    {
        singularAdData.withAdPlacementName(adPlacementName);
    }

    public void withAdType(String adType)
    {
        singularAdData.withAdType(adType);
    }

    public void withAdUnitId(String adUnitId)
    {
        singularAdData.withAdUnitId(adUnitId);
    }

    public void withAdUnitName(String adUnitName)
    {
        singularAdData.withAdUnitName(adUnitName);
    }

    public void withImpressionId(String impressionId)
    {
        singularAdData.withImpressionId(impressionId);
    }

    public void withNetworkName(String networkName)
    {
        singularAdData.withNetworkName(networkName);
    }

    public void withPlacementId(String placementId)
    {
        singularAdData.withPlacementId(placementId);
    }

    public void withPrecision(String precision)
    {
        singularAdData.withPrecision(precision);
    }

}
