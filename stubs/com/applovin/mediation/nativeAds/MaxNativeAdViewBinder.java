// Stand-in for AppLovin MAX SDK: the layout and view ids of a native ad template.
package com.applovin.mediation.nativeAds;

/**
 * Builder setters write into the one binder that build returns, so setter calls after build still
 * change it; unset ids stay 0.
 */
public class MaxNativeAdViewBinder {
    public final int layoutResId;
    public int titleTextViewId, bodyTextViewId, advertiserTextViewId, iconImageViewId;
    public int mediaContentViewGroupId, optionsContentViewGroupId, starRatingContentViewGroupId, callToActionButtonId;

    MaxNativeAdViewBinder(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public static class Builder {
        private final MaxNativeAdViewBinder b;

        public Builder(int layoutResId) {
            b = new MaxNativeAdViewBinder(layoutResId);
        }

        public Builder setTitleTextViewId(int id) { b.titleTextViewId = id; return this; }
        public Builder setBodyTextViewId(int id) { b.bodyTextViewId = id; return this; }
        public Builder setAdvertiserTextViewId(int id) { b.advertiserTextViewId = id; return this; }
        public Builder setIconImageViewId(int id) { b.iconImageViewId = id; return this; }
        public Builder setMediaContentViewGroupId(int id) { b.mediaContentViewGroupId = id; return this; }
        public Builder setOptionsContentViewGroupId(int id) { b.optionsContentViewGroupId = id; return this; }
        public Builder setStarRatingContentViewGroupId(int id) { b.starRatingContentViewGroupId = id; return this; }
        public Builder setCallToActionButtonId(int id) { b.callToActionButtonId = id; return this; }

        public MaxNativeAdViewBinder build() {
            return b;
        }
    }
}
