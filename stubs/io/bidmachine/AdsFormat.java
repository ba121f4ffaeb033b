// Stand-in for BidMachine SDK: ad formats.
package io.bidmachine;

public enum AdsFormat {
    Interstitial, InterstitialStatic, InterstitialVideo, Rewarded, RewardedStatic, RewardedVideo,
    Banner, Banner_320x50, Banner_728x90, Banner_300x250
}
