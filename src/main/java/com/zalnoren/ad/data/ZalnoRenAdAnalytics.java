/*
 * Builds ad analytics events and hands them to the registered sender. AnaInit stores a start time,
 * and AnaInitSuccess reports the time elapsed since then. Every event goes through Analytics,
 * which packs the shared platform, the ad type and each non-empty field into a pooled bundle
 * tagged as an ad event. SetPlatform should run first, because each event reads the platform from
 * static state.
 */
package com.zalnoren.ad.data;

import app.device.StringUtils;

import com.zalnoren.util.ZalnoRenBundle;
import com.zalnoren.util.debug.ZalnoRenDebug;

import constants.AnalyticsKeys;

import tracking.AnalyticsSender;

import core.ServiceLocator;

public class ZalnoRenAdAnalytics {
	/**
	 * Start of the init timer in epoch milliseconds; AnaInit writes it and AnaInitSuccess reads
	 * it.
	 */
	private static long mInitTime;
	public static void AnaInit(){
		mInitTime = System.currentTimeMillis();
		// Passing -1 for both eCPM and time makes Analytics leave out the value and time fields.
		Analytics("init","", "", "", "",  -1, -1);
	}
	public static void AnaInitSuccess(){
		long subTime = System.currentTimeMillis() - mInitTime;
		Analytics(AnalyticsKeys.AD_INIT_SUCCESS, "", "", "", "", -1, subTime);
	}
	private static String _platform;
	public static void SetPlatform(String platform) {
		_platform = platform;
	}
	public static void Analytics(String adType, String placeId, String adUnitId, String adSource,
			String errorMsg, double ecpm, long time){
		String type = AnalyticsKeys.EVENT_AD;
		if(StringUtils.isEmpty(_platform)) {
			ZalnoRenDebug.LogE("love_ad", "platform is null");
		}
		if(adType == null)
			ZalnoRenDebug.LogE("love_ad", "ad type is null");
		ZalnoRenBundle bundle = ZalnoRenBundle.of(AnalyticsKeys.PARAM_PLATFORM, _platform);
		bundle.tag = type;
		bundle.putValue(AnalyticsKeys.PARAM_AD_TYPE, adType);

		if(!StringUtils.isEmpty(placeId)){
			bundle.putValue(AnalyticsKeys.PARAM_PLACE_ID, placeId);
		}
		if(!StringUtils.isEmpty(adUnitId)){
			bundle.putValue(AnalyticsKeys.PARAM_AD_UNIT_ID, adUnitId);
		}
		if(!StringUtils.isEmpty(adSource)){
			bundle.putValue(AnalyticsKeys.PARAM_AD_SOURCE, adSource);
		}
		if(!StringUtils.isEmpty(errorMsg)){
			bundle.putValue(AnalyticsKeys.PARAM_ERROR_MSG, errorMsg);
		}
		// A negative time means no duration is sent; 2500 ms, for example, goes out as 2.5.
		if(time >= 0){
			// duration is reported in seconds
			bundle.data.putDouble(AnalyticsKeys.PARAM_TIME, time / 1000d);
		}
		// Only a positive eCPM is sent, under the key "value".
		if(ecpm > 0){
			bundle.data.putDouble("value", ecpm);
		}
		AnalyticsSender sender;
		if(ServiceLocator.getAnalytics() != null){
			sender = (AnalyticsSender) ServiceLocator.getAnalytics();
			// A copy is passed because the bundle is recycled just below, whether or not a sender
			// is registered.
			sender.logEvent(bundle.copyData(), type);
		}
		bundle.recycle();
	}
}
