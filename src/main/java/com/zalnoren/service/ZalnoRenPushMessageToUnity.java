/*
 * Forwards events from the Android side to Unity through UnityPlayer.UnitySendMessage, each method
 * choosing a receiver method name, mostly from AnalyticsKeys, and a string payload. Payloads are
 * passed as given, built with toString, joined with '#', or produced by a_2.d for model objects.
 * Messages go to the game object named in platform unless a caller names one explicitly.
 */
package com.zalnoren.service;

import attribution.AttributionData;

import com.alibaba.fastjson2.a_2;
import com.alibaba.fastjson2.w_2;
import com.zalnoren.ad.data.ZalnoRenAdInfo;
import com.zalnoren.model.ZalnoRenDeepLinkData;
import com.zalnoren.model.ZalnoRenFBCData;
import com.zalnoren.model.ZalnoRenList;
import com.zalnoren.pay.ZalnoRenPayData;
import com.zalnoren.pay.ZalnoRenPayList;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.unity3d.player.UnityPlayer;

import constants.AnalyticsKeys;

import locator.ServiceLocator;

/**
 * platform is read once, when the class is first initialized, through getOtherString with key
 * Platform, so the config must already be loaded by then; setUnitySendMessageName can replace it
 * later.
 */
public class ZalnoRenPushMessageToUnity {
  /**
   * Unity接收回调的物体名
   */
  public static String platform = ServiceLocator.getConfigService().getOtherString("Platform");

  public static void EnterForeground(String data) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.ENTER_FOREGROUND_METHOD, data);
  }

  public static void InitSdkCompleted() {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.INIT_SDK_COMPLETED_METHOD, "");
  }

  /**
   * DeepLink数据
   */
  public static void SendDeepLinkData(ZalnoRenDeepLinkData deepLinkData) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.DEEP_LINK_METHOD, a_2.d(deepLinkData, new w_2[0]));
  }

  public static void PermissionsFinish(String data) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.PERMISSIONS_FINISH_METHOD, data);
  }

  public static void SendAttrLinkData(String data) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.ATTR_LINK_METHOD, data);
  }

  public static void SendAttributionData(AttributionData response) {
    // Uses the same receiver method as SendAttrLinkData, so Unity gets both on one method;
    // response must be non-null.
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.ATTR_LINK_METHOD, response.toString());
  }

  public static void OnGetSnapshot(String json) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.SNAPSHOT_METHOD, json);
  }

  public static void OnGetMultipleSnapshots(String json) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.MULTIPLE_SNAPSHOTS_METHOD, json);
  }

  public static void CallDebugFinish() {
    // Sends "1" in debug mode and "0" otherwise.
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.DEBUG_FINISH_METHOD, ZalnoRenDebug.IsDebug() ? "1" : "0");
  }

  public static void SendPrinoRaPush(String json) {
    // This method and the next use literal method names rather than AnalyticsKeys constants.
    UnityPlayer.UnitySendMessage(platform, "PrinoRaPush", json);
  }

  public static void SendPrinoRaRemoteConfig(String json) {
    UnityPlayer.UnitySendMessage(platform, "PrinoRaRemoteConfig", json);
  }

  public static void LoginData(String data) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.LOGIN_DATA_METHOD, data);
  }

  public static void PaymentDataList(ZalnoRenPayList data) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.PAYMENT_DATA_LIST_METHOD, a_2.d(data, new w_2[0]));
  }

  public static void FireBaseRemoteConfigData(ZalnoRenList<ZalnoRenFBCData> fbcDataList) {
    String str = "";
    // A null list sends an empty string rather than skipping the message.
    if(fbcDataList != null) {
      str = fbcDataList.toString();
    }

    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.REMOTE_CONFIG_METHOD, str);
  }

  /**
   * Shares its receiver method with the other PaymentReturnData overloads; only the payload
   * encoding differs.
   */
  public static void PaymentReturnData(ZalnoRenPayData data) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.PAYMENT_RETURN_METHOD, a_2.d(data, new w_2[0]));
  }
  public static void RecheckReturnData(ZalnoRenPayData data) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.RECHECK_RETURN_METHOD, a_2.d(data, new w_2[0]));
  }

  /**
   * data takes precedence over dataList; if both are null, an empty string is still sent to the
   * payment-return method.
   */
  public static void PaymentReturnData(ZalnoRenPayData data, ZalnoRenPayList dataList) {
    String str = "";
    if(data != null) {
      str = data.toString();
    }
    else if(dataList != null) {
      str = dataList.toString();
    }
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.PAYMENT_RETURN_METHOD, str);
  }

  @Deprecated
  public static void PaymentReturnData(String jsonStr) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.PAYMENT_RETURN_METHOD, jsonStr);
  }

  public static void AdStatusListen(ZalnoRenAdInfo info) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.AD_STATUS_METHOD, a_2.d(info, new w_2[0]));
  }
  public static void DoCustomCallBack(String bytes) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.CUSTOM_CALLBACK_METHOD, bytes);
  }
  /**
   * 激励回调
   */
  public static void OnVideoAdReward(ZalnoRenAdInfo adInfo) {
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.VIDEO_AD_REWARD_METHOD, a_2.d(adInfo, new w_2[0]));
  }

  @Deprecated
  public static void AdStatusListen(int adType, int adState, String str, String adId, String networkId, String extra) {
    // Fields are joined with '#', so (1, 2, "ok", "id", "net", "x") sends "1#2#ok#id#net#x", and a
    // null string appears as "null".
    StringBuilder sb = new StringBuilder();
    sb.append(adType).append("#").append(adState).append("#").append(str).append("#").append(adId).append("#").append(networkId).append("#").append(extra);
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.AD_STATUS_METHOD, sb.toString());
  }

  /**
   * 激励回调
   */
  @Deprecated
  public static void OnVideoAdReward(int adType, int index, String itemId, String count, String rewardTitle, String rewardType) {
    // Uses the same '#'-joined layout as the deprecated AdStatusListen, in the order type, index,
    // item id, count, title, reward type.
    StringBuilder sb = new StringBuilder();
    sb.append(adType).append("#").append(index).append("#").append(itemId).append("#").append(count).append("#").append(rewardTitle).append("#").append(rewardType);
    UnityPlayer.UnitySendMessage(platform, AnalyticsKeys.VIDEO_AD_REWARD_METHOD, sb.toString());
  }

  /**
   * Unity消息
   */
  public static void SendMessageToUnity(String gameObjectName, String methodName, String message) {
    // Bypasses platform, so it still targets the named object after setUnitySendMessageName.
    UnityPlayer.UnitySendMessage(gameObjectName, methodName, message);
  }

  public static void SendMessageToUnity(String methodName, String message) {
    UnityPlayer.UnitySendMessage(platform, methodName, message);
  }

  /**
   * Replaces the receiver for every later call that uses platform.
   */
  public static void setUnitySendMessageName(String name) {
    platform = name;
  }
}
