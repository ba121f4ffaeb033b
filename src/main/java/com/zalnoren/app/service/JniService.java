/*
 * Bridges Unity and the Android side through one JniService, created when the class loads. init
 * installs that instance as its own delegate and records the hosting activity in a static field.
 * Static methods called from Unity look up ad, permission and analytics services through
 * ServiceLocator and act on that activity. Overridden instance methods receive delegated calls
 * such as InitSdk, customMethod, customMethodByString and toPay. Results go back to Unity through
 * ZalnoRenPushMessageToUnity.
 */
package com.zalnoren.app.service;

import permission.PermissionRequest;
import permission.PermissionRequestQueue;

import app.device.CommonUtils;

import androidx.activity.result.ActivityResultLauncher;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import app.analytics2.AdListener2;

import com.zalnoren.ad.base.ZalnoRenAdSimpleBase;
import com.zalnoren.app.base.BaseAppActivity;
import com.zalnoren.jni.ZalnoRenJniBase;
import com.zalnoren.service.ZalnoRenPushMessageToUnity;
import com.zalnoren.util.ZalnoRenBundle;
import com.zalnoren.util.debug.ZalnoRenDebug;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import locator.ServiceLocator;

/**
 * Android调用Unity的一些基本方法
 */
public class JniService extends ZalnoRenJniBase
{
    private static final JniService instance;
    private static BaseAppActivity appActivity;

    public static boolean isDebug = false;
    public static String GetDeviceIdAS()
    {
        return "";
    }

    static {
        // Created once at class load, so init and the static helpers always share the same
        // instance.
        instance = new JniService();
    }

    /**
     * BaseAppActivity.onCreate calls this; initSdk, vibrate, isIphoneX, joinQQGroup and the
     * clipboard case dereference appActivity, so they throw NullPointerException if called first.
     */
    static public void init(BaseAppActivity activity) {
        instance.setDelegate(instance);
        appActivity = activity;
    }

    //初始化SDK
    public static void initSdk(int id) {
        appActivity.onSdkInit();
    }

    // ZalnoRenJniService.InitSdk hands Unity's call to this delegate
    @Override
    public void InitSdk(int from) {
        initSdk(from);
    }


    //---------Unity返回的一些值-----------

    //Unity登录成功后返回
    public static void pushUserData(String userInfo) {
        ZalnoRenPushMessageToUnity.LoginData(userInfo);
    }


    //退出游戏
    public static void exitGame(int id){
    }

    //半屏广告加载出来后通知Unity
    public static void onLoadAd(int type, String placeId){
        ZalnoRenAdSimpleBase zalnoRenAdSimpleBase = ServiceLocator.getAdService().getAdBase();
        // A missing ad base makes this a silent no-op; closeAd and checkAd use the same lookup,
        // with checkAd answering false.
        if (zalnoRenAdSimpleBase != null){
            zalnoRenAdSimpleBase.onLoadAD(type, placeId);
        }
    }
    //购买订单回调
    public static void PaymentReturnData(String info) {
        ZalnoRenPushMessageToUnity.PaymentReturnData(info);

    }
    //---------Unity调用Android的一些方法--------
    //---------广告相关

    //显示半屏广告
    public static void showAd(int type,String placeId,int align,int margin){
        // Unlike the other ad calls, this looks up the "love_ad" module instead of the ad
        // service's base.
        ZalnoRenAdSimpleBase zalnoRenAdSimpleBase = ServiceLocator.getModules().getAd("love_ad");
        if (zalnoRenAdSimpleBase != null) {
            zalnoRenAdSimpleBase.showAd(type,placeId);
        }
    }
    //隐藏广告
    public static void closeAd(int type){
        ZalnoRenAdSimpleBase zalnoRenAdSimpleBase = ServiceLocator.getAdService().getAdBase();
        if (zalnoRenAdSimpleBase != null){
            zalnoRenAdSimpleBase.closeAd(type);
        }
    }

    //检测广告
    public static boolean checkAd(int type,String placeId){
        ZalnoRenAdSimpleBase zalnoRenAdSimpleBase = ServiceLocator.getAdService().getAdBase();
        if (zalnoRenAdSimpleBase != null)
            return zalnoRenAdSimpleBase.checkAD(type,placeId);
        else
            return false;
    }



    public static void vibrate(int ms){
        // Without the permission, this call only queues a request and does not vibrate.
        if(ContextCompat.checkSelfPermission(appActivity, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            if(!appActivity.isFinishing()) {
                PermissionRequestQueue queue = ServiceLocator.getPermissionQueue();
                String[] permissions = new String[]{Manifest.permission.VIBRATE};
                ArrayList requests = queue.requests;
                requests.add(new PermissionRequest(permissions));
                // Launch only when this is the sole pending request
                if (requests.size() == 1) {
                    ActivityResultLauncher launcher = queue.launcher;
                    if (launcher != null) {
                        // A null launcher leaves the request in the queue without launching it.
                        launcher.launch(permissions);
                    }
                }
            }
        } else {
            try {
                Vibrator vibrator = (Vibrator)appActivity.getSystemService(Context.VIBRATOR_SERVICE);
                if(null != vibrator && vibrator.hasVibrator()) {
                    // Cancelling first makes a new call replace any vibration still running; ms is
                    // the duration in milliseconds, so 50 gives one 50 ms pulse at default
                    // strength.
                    vibrator.cancel();
                    vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
                }
            } catch (Exception e) {
                // Any failure here is only logged, under "love_common".
                ZalnoRenDebug.LogE("love_common", e);
            }
            return;
        }

    }

    //自定义Android调用的方法

    /**
     * 自定义Android调用的方法
     * @param key：调用Android方法的nickname
     * @param value：需要的参数
     */
    @Override
    public void customMethod(String key, String value){
        // Keys other than "CopyTextToClipboard" are ignored.
        switch(key)
        {
            case "CopyTextToClipboard":
                // A call arriving on a thread with no Looper gets one prepared before the
                // clipboard service is obtained.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // The manager is fetched on every call and kept on the activity's clipboardManager
                // field.
                appActivity.clipboardManager = (ClipboardManager) BaseAppActivity.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("data", value);
                appActivity.clipboardManager.setPrimaryClip(data);
                break;
        }
    }

    public static void buylyCatchException(String str){
    }

    @Override
    public String customMethodByString(String key, String value) {
        // Returns a status: "retry" when the "love_singular" adapter is absent or disabled, or
        // when anything throws; "accepted" after forwarding one of the three purchase events;
        // "invalid" for any other name. For example,
        // {"event_name":"purchase_high","properties":{}} with an enabled adapter yields
        // "accepted".
        if("trackSingularEvent".equals(key)) {
            try {
                ConcurrentHashMap listeners=ServiceLocator.getModules().mAdapters;
                AdListener2 listener =listeners.containsKey("love_singular")? (AdListener2) listeners.get("love_singular") :null;
                if (listener == null || !listener.enabled) {
                    return "retry";
                } else {
                    JSONObject jsonObj = new JSONObject(value);
                    // getString throws when event_name is missing, and getJSONObject does the same
                    // without properties; the catch turns both into "retry".
                    String eventName = jsonObj.getString("event_name");
                    if ("purchase_success".equals(eventName) || "purchase_medium".equals(eventName)||"purchase_high".equals(eventName)) {
                        listener.onAdEventData(eventName,jsonObj.getJSONObject("properties"));
                        return "accepted";
                    } else {
                        return "invalid";
                    }
                }
            }catch (Exception e) {
                ZalnoRenDebug.LogE("love_singular", "Custom event failed: " + e.getMessage());
                return "retry";
            }
        } else {
            // All other keys fall through to the base class handling.
            return super.customMethodByString(key, value);
        }
    }

    public static void hideLogo()
    {

    }

    public static String getChannel(){
        // App info is loaded lazily on first use, and channel is read after that.
        if (CommonUtils.appInfo == null){
            CommonUtils.loadAppInfo();
        }

        return CommonUtils.channel;
    }

    public static void setUserLevelAndroid(int userType){
    }

    //是否是刘海屏
    public static boolean isIphoneX(){

        return CommonUtils.hasNotch(appActivity);
    }

    public static boolean isVisitor(){
        return true;
    }

    @Override
    public void onEventCount(String key,  ZalnoRenBundle params){

    }

    //打开QQ客服
    public static boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as given to the end of the query string.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // startActivity throws when no installed app handles this URI, which is reported as
            // false.
            appActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    @Override
    public void toPay(int id, int money) {
        // Reports the order back to Unity at once as "<id>#1", with no payment flow; for example,
        // id 7 sends "7#1".
        PaymentReturnData(id+ "#" + 1 );

    }

}
