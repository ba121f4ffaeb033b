/*
 * Each override passes the ZalnoRenAdInfo it receives, unchanged and on the calling thread, to one
 * static push call. The three listen hooks share AdStatusListen, and only the reward hook uses
 * OnVideoAdReward. Nothing is filtered or stored, so every event is pushed.
 */
package com.zentafen.livetilestar.zalnoren;

import com.zalnoren.ad.ZalnoRenAdListener;
import com.zalnoren.ad.data.ZalnoRenAdInfo;
import com.zalnoren.service.ZalnoRenPushMessageToUnity;

/**
 * The app's listener of the MAX module: ad status, impressions and revenue reach Unity as AdStatusListen (the
 * status tells them apart), rewards as OnVideoAdReward.
 */
public final class AppAdListener extends ZalnoRenAdListener {
    @Override
    public void onAdStatusListen(ZalnoRenAdInfo adInfo) {
        ZalnoRenPushMessageToUnity.AdStatusListen(adInfo);
    }

    @Override
    public void onAdImpressionListen(ZalnoRenAdInfo adInfo) {
        ZalnoRenPushMessageToUnity.AdStatusListen(adInfo);
    }

    @Override
    public void onAdRevenueListen(ZalnoRenAdInfo adInfo) {
        ZalnoRenPushMessageToUnity.AdStatusListen(adInfo);
    }

    @Override
    public void onVideoAdReward(ZalnoRenAdInfo adInfo) {
        ZalnoRenPushMessageToUnity.OnVideoAdReward(adInfo);
    }
}
