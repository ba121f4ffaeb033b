/*
 * Checks the static calls the game makes on ZalnoRenJniService and JniService at start and for
 * device facts: the init flags, debug and tablet detection, package details, the advertising id,
 * permission checks, device level, messages to Unity, and vibrate's permission flow. Each test
 * builds its own AppActivity through start, which also runs pending main-looper messages. Unity
 * messages are read from UnityPlayer.messages, where index 1 of each array is the method and index
 * 2 the text. answer stands in for the system's permission dialog by feeding a result back to the
 * activity.
 */
package com.zalnoren.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;

import app.device.CommonUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.player.UnityPlayer;
import com.zalnoren.app.service.JniService;
import com.zentafen.livetilestar.zalnoren.AppActivity;

import constants.AnalyticsKeys;

import java.util.List;

import locator.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndDeviceCallsTest {
    /**
     * Calling this again after changing qualifiers builds a new activity under the new
     * configuration, which the tablet test relies on.
     */
    private static AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the newest message sent to Unity; it throws if nothing has been sent yet.
     */
    private static String[] lastMessage() {
        List<String[]> messages = UnityPlayer.messages;
        return messages.get(messages.size() - 1);
    }

    @Test
    public void initGameMarksTheGameAndInitSdkAsksForConsentThroughTheDelegate() {
        start();
        // Resetting the flag first proves that this InitGame call is what set it.
        ZalnoRenJniService.InitGameFished = false;
        ZalnoRenJniService.InitGame();
        assertTrue(ZalnoRenJniService.InitGameFished);
        // Clearing lastParameters means a non-null value afterwards proves that InitSdk made a new
        // consent request once the looper ran.
        UserMessagingPlatform.lastParameters = null;
        ZalnoRenJniService.InitSdk(0);
        idle();
        assertNotNull(UserMessagingPlatform.lastParameters);
    }

    @Test
    public void isDebugFollowsTheRemoteGmDebugFlag() {
        start();
        assertFalse(ZalnoRenJniService.IsDebug());
        ZalnoRenJniService.onPushRemoteConfigData("{\"gm_debug\":true}");
        assertTrue(ZalnoRenJniService.IsDebug());
        ZalnoRenJniService.onPushRemoteConfigData("{\"gm_debug\":false}");
        assertFalse(ZalnoRenJniService.IsDebug());
    }

    /**
     * The default qualifiers do not count as a tablet. A "large" screen of 480x640 dp at mdpi (3
     * by 4 inches, 5 inches across) counts by its size class alone. A "normal" 600x960 dp at mdpi
     * is 3.75 by 6 inches, about 7.08 inches across, and counts by its diagonal.
     */
    @Test
    public void isPadForALargeScreenOrSevenInches() {
        start();
        assertFalse(ZalnoRenJniService.IsPad());
        RuntimeEnvironment.setQualifiers("w480dp-h640dp-large-mdpi");
        start();
        assertTrue(ZalnoRenJniService.IsPad());
        RuntimeEnvironment.setQualifiers("w600dp-h960dp-normal-mdpi");
        start();
        assertTrue(ZalnoRenJniService.IsPad());
    }

    @Test
    public void theAppInfoCallsAnswerFromThePackage() {
        start();
        // Clearing the cached app info forces these calls to read it again from the package.
        CommonUtils.appInfo = null;
        assertEquals("com.zentafen.livetilestar.zalnoren", ZalnoRenJniService.packageName());
        assertEquals("google", ZalnoRenJniService.getChannel());
        assertEquals("google", JniService.getChannel());
        assertEquals("1.0.0", ZalnoRenJniService.getVersion());
        assertEquals(1, ZalnoRenJniService.getVersionCode());
        assertFalse(ZalnoRenJniService.isIphoneX());
        assertNull(ZalnoRenJniService.dataTowerId());
    }

    @Test
    public void uniqueIdentifierFetchesTheAdvertisingIdOnceAndKeepsIt() throws InterruptedException {
        start();
        // An empty stored id and a fetch state of 0 make the next call start a fetch.
        CommonUtils.putStringPref("AdvertisingId", "");
        CommonUtils.gaidFetchState = 0;
        AdvertisingIdClient.info = new AdvertisingIdClient.Info("gaid-1");
        ZalnoRenJniService.uniqueIdentifier();
        // The fetch finishes off the calling thread, so this polls for up to 100 rounds of 20 ms,
        // about 2 seconds, until the id is stored.
        for (int i = 0; i < 100 && CommonUtils.getStringPref("AdvertisingId").isEmpty(); i++) {
            Thread.sleep(20);
        }
        // Changing the id the client reports after the first fetch shows that the stored "gaid-1"
        // is kept rather than fetched again.
        AdvertisingIdClient.info = new AdvertisingIdClient.Info("gaid-2");
        assertEquals("gaid-1", ZalnoRenJniService.uniqueIdentifier());
        // Leaves the client reporting no id for later tests.
        AdvertisingIdClient.info = new AdvertisingIdClient.Info(null);
    }

    @Test
    public void checkPermissionAndTheCustomStringCallsAnswerUnity() {
        start();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        assertFalse(ZalnoRenJniService.CheckPermission(Manifest.permission.CAMERA));
        String param = "{\"permission\": \"android.permission.CAMERA\"}";
        // The string form takes the permission from a JSON body and answers "true" or "false".
        assertEquals("false", ZalnoRenJniService.customMethodByString("CheckPermission", param));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(ZalnoRenJniService.CheckPermission(Manifest.permission.CAMERA));
        assertEquals("true", ZalnoRenJniService.customMethodByString("CheckPermission", param));
        // A body that is not JSON answers "0".
        assertEquals("0", ZalnoRenJniService.customMethodByString("CheckPermission", "camera"));
        assertEquals("1.0.0", ZalnoRenJniService.customMethodByString("GetAppVersion", ""));
    }

    @Test
    public void getDeviceLevelIsLowWithTwoGigabytesWhateverTheCpu() {
        AppActivity activity = start();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2048 MiB of total memory is enough to rate the device "0", low, whatever its processor.
        memory.totalMem = 2048L * 1024 * 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals("0", ZalnoRenJniService.customMethodByString("GetDeviceLevel", ""));
    }

    @Test
    public void jniServiceUserDataReachesUnityAndTheTemplateCallsDoNothing() {
        AppActivity activity = start();
        // User data goes to Unity unchanged under the login-data method.
        JniService.pushUserData("{\"uid\": 1}");
        assertEquals(AnalyticsKeys.LOGIN_DATA_METHOD, lastMessage()[1]);
        assertEquals("{\"uid\": 1}", lastMessage()[2]);
        // Counts the messages so far, so the check below proves that the template calls send
        // nothing, even after the looper runs.
        int before = UnityPlayer.messages.size();
        assertEquals("", JniService.GetDeviceIdAS());
        JniService.hideLogo();
        JniService.setUserLevelAndroid(3);
        JniService.exitGame(0);
        idle();
        assertEquals(before, UnityPlayer.messages.size());
        // exitGame(0) does not finish the activity.
        assertFalse(activity.isFinishing());
    }

    /** Answers the permission dialog the activity opened last, as the system does. */
    private static void answer(AppActivity activity, int result) {
        // Takes the intent of the newest permission dialog and returns its answer in the extras
        // the system fills in, naming VIBRATE with the given result; the idle lets the answer be
        // handled.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.VIBRATE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        idle();
    }

    @Test
    public void vibrateAsksForThePermissionAndVibratesOnceGranted() {
        AppActivity activity = start();
        // Empties the permission queue, which is shared through the locator, so this request is
        // the only one.
        ServiceLocator.getPermissionQueue().requests.clear();
        JniService.vibrate(100);
        assertEquals(Manifest.permission.VIBRATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Granting in the shadow application makes later permission checks pass, and answer
        // delivers the same outcome to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        // Unity learns the outcome as a JSON map from permission name to granted.
        assertEquals(AnalyticsKeys.PERMISSIONS_FINISH_METHOD, lastMessage()[1]);
        assertEquals("{\"android.permission.VIBRATE\":true}", lastMessage()[2]);
        // Once the permission is granted, the same call vibrates for the full 100 ms instead of
        // asking again.
        JniService.vibrate(100);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void aSecondVibrateWaitsForTheFirstAnswerThenTheQueueAsksIt() {
        AppActivity activity = start();
        List<?> requests = ServiceLocator.getPermissionQueue().requests;
        requests.clear();
        JniService.vibrate(100);
        // The second request waits in the queue while the first dialog is open.
        JniService.vibrate(100);
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("{\"android.permission.VIBRATE\":false}", lastMessage()[2]);
        // After the first dialog is denied, Unity is told false and the waiting request is still
        // queued.
        assertEquals(1, requests.size());
        answer(activity, PackageManager.PERMISSION_DENIED);
        // Answering the queued request empties the queue, and no further dialog opens.
        assertTrue(requests.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
