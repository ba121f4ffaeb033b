/*
 * Resolves the ad unit id for an ad wrapper built on ZalnoRenAdInterface. It picks the id once
 * from the parameter unit and caches it in mAdUnitId, so later calls return the stored value
 * without reading mParamAd again.
 */
package ad.applovin.listener;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;
import com.zalnoren.ad.base.ZalnoRenAdInterface;
import com.zalnoren.ad.data.ZalnoRenAdParamUnit;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import app.device.StringUtils;

public abstract class ApplovinAdBase extends ZalnoRenAdInterface {

    @Override
    public final String getAdUnitId() {
        // Amazon builds on Fire OS use the alternative ad unit id
        if (StringUtils.isEmpty(mAdUnitId)) {
            // OtherValue is used only when the manager's isAmazon flag is set and the SDK's
            // isFireOS check also passes; in every other case Value is used.
            if (ZalnoRenApplovinMaxMgr.getInstance().isAmazon() && AppLovinSdkUtils.isFireOS(mActivity)) {
                mAdUnitId = mParamAd.OtherValue;
            } else if (StringUtils.isEmpty(mAdUnitId)) {
                mAdUnitId = mParamAd.Value;
            }
        }
        return mAdUnitId;
    }

    public ApplovinAdBase(Activity mActivity, ZalnoRenAdParamUnit zalnoRenAdParamUnit, int index) {
        super(mActivity, zalnoRenAdParamUnit, index);
    }
}
