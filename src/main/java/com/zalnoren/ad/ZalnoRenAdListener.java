/*
 * Every callback body is empty, so an instance ignores all events unless a subclass overrides the
 * ones it needs.
 */
package com.zalnoren.ad;

import com.zalnoren.ad.data.ZalnoRenAdInfo;

public class ZalnoRenAdListener {
    public void onAdImpressionListen(ZalnoRenAdInfo  adInfo){
    }

    public void initSdkFinish(){
    }

    public void onAdStatusListen(ZalnoRenAdInfo  adInfo){

    }

    public void onVideoAdReward(ZalnoRenAdInfo  adInfo){
    }


    public void onAdRevenueListen(ZalnoRenAdInfo  adInfo){
    }


    public void onCheckedChanged(){
    }

    /**
     * Unlike the info-based callbacks above, this one receives its event as three plain strings
     * rather than a ZalnoRenAdInfo.
     */
    public void chinaSDKCall(String adUnitId,String eventName, String value){
    }

    public void initStartSdk(){
    }


}
