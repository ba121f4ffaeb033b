/*
 * Checks that SDK callbacks and JniService calls reach Unity as messages to the "ZalnoRenSDK"
 * object. start builds a resumed AppActivity, runs its pending messages, and then clears
 * UnityPlayer.messages, so only what each test causes is seen. sent filters those messages by
 * object and method and returns their texts in the order they were sent, so a test can look at one
 * method at a time.
 */
package com.zalnoren.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.lifecycle.H_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import app.device.CommonUtils;

import callback.PropertyCallback;

import com.singular.sdk.Singular;
import com.singular.sdk.SingularLinkParams;
import com.unity3d.player.UnityPlayer;
import com.zalnoren.app.service.JniService;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zentafen.livetilestar.zalnoren.AppActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UnityMessagesTest {
    private ActivityController<AppActivity> app;

    @Before
    public void start() {
        app = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        UnityPlayer.messages.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the messages that reached Unity's method. */
    private static List<String> sent(String method) {
        List<String> texts = new ArrayList<>();
        for (String[] message : UnityPlayer.messages) {
            // Messages for other objects or methods are skipped; each message array holds the
            // object, the method and the text, in that order.
            if (message[0].equals("ZalnoRenSDK") && message[1].equals(method)) {
                texts.add(message[2]);
            }
        }
        return texts;
    }

    @Test
    public void comingBackToTheAppTellsUnityItIsInTheForeground() {
        ZalnoRenApplovinMaxMgr.Init();
        CommonUtils.getPreferences().edit().remove("AdBlocking").commit();
        // The process lifecycle follows the sandbox's first Application, so the test sends its pause and resume.
        LifecycleRegistry process = H_2.instance.registry;
        // A resume and a pause send nothing, so the check proves it is the return after a pause
        // that counts.
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        idle();
        assertTrue(sent("ENTER_FOREGROUND_METHOD").isEmpty());
        // Coming back after a pause sends the foreground message with an empty text.
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        idle();
        assertTrue(sent("ENTER_FOREGROUND_METHOD").contains(""));
    }

    @Test
    public void singularsDeepLinkAndAttributionReachUnity() throws Exception {
        // The resolved link reaches Unity as a JSON object with the link, the passthrough text and
        // the deferred flag as fields.
        Singular.config.linkHandler.onResolved(new SingularLinkParams("game://level/3", "from=mail", true));
        JSONObject link = new JSONObject(sent("DEEP_LINK_METHOD").get(0));
        assertEquals("game://level/3", link.getString("mDeeplink"));
        assertEquals("from=mail", link.getString("mPassthrough"));
        assertTrue(link.getBoolean("mIsDeferred"));
        ((PropertyCallback) Singular.config.deviceAttributionHandler).onDeviceAttributionInfoReceived(Map.of("network", "organic"));
        // The attribution map is sent as a JSON object built from its entries.
        assertEquals("{\"network\":\"organic\"}", sent("ATTR_LINK_METHOD").get(0));
    }

    @Test
    public void theAnswerToAPermissionRequestReachesUnity() throws Exception {
        JniService.vibrate(50);
        ShadowActivity activity = shadowOf(app.get());
        ShadowActivity.PermissionsRequest request = activity.getLastRequestedPermission();
        assertEquals(Manifest.permission.VIBRATE, request.requestedPermissions[0]);
        // Hands the result straight to the activity with the request's own code, in place of the
        // system's dialog.
        app.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("{\"android.permission.VIBRATE\":true}", sent("PERMISSIONS_FINISH_METHOD").get(0));
    }

    @Test
    public void unitysLoginAndPaymentTextsComeBackToIt() {
        // Both texts pass to Unity unchanged, each under its own method.
        JniService.pushUserData("{\"uid\":1}");
        JniService.PaymentReturnData("{\"order\":\"a1\"}");
        assertEquals(List.of("{\"uid\":1}"), sent("LOGIN_DATA_METHOD"));
        assertEquals(List.of("{\"order\":\"a1\"}"), sent("PAYMENT_RETURN_METHOD"));
    }
}
