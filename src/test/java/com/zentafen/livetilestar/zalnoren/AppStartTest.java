/*
 * Starts the app under Robolectric and checks what its start-up leaves behind: the Unity player
 * shown and the splash image hidden, analytics and attribution SDKs set up with values from the
 * app's config, the consent request and billing connection that JniService.initSdk brings about,
 * and no extra lifecycle observer or timer thread after a second launch. Work posted to the main
 * looper during setup runs only when the test idles that looper, so every check of posted results
 * comes after idle().
 */
package com.zentafen.livetilestar.zalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.H_2;

import app.pay.GooglePayManager;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.core.TDApp;

import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.singular.sdk.Singular;
import com.unity3d.player.UnityPlayer;
import com.zalnoren.app.service.JniService;
import com.zalnoren.base.ZalnoRenApplicationBase;
import com.zalnoren.service.ZalnoRenConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void theAppStartsWithItsSdksFromTheConfig() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZalnoRenApplicationBase);
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // whatever those callbacks posted before the view checks.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.unityPlayer.isShown());
        assertNotNull(activity.findViewById(R.id.splash_image));
        assertEquals(View.GONE, activity.findViewById(R.id.splash_image).getVisibility());
        assertEquals("google", FirebaseAnalytics.instance.userProperties.get("Channel"));
        assertEquals("prinora-app", TDAnalytics.config.appId);
        assertEquals("prinora-app", TDApp.settings.appId);
        assertEquals("http://127.0.0.1:18091", TDApp.settings.serverUrl);
        assertEquals("singular-key", Singular.config.apiKey);
        assertEquals(2, TDApp.plugins.size());
    }

    @Test
    public void aConfigThatFailsToLoadGivesZeroForItsNumbers() {
        // The service is built directly, outside the app's start-up, and pointed at a name with no
        // backing config, so the number lookup has to fall back to 0 and not throw.
        ZalnoRenConfigService config = new ZalnoRenConfigService();
        config.onCreate(RuntimeEnvironment.getApplication(), "no_such_config");
        assertEquals(0, config.getOtherStrToInt("lib_singular_OAID"));
    }

    @Test
    public void unitysInitSdkAsksForConsentAndConnectsThePayModule() {
        Robolectric.buildActivity(AppActivity.class).setup();
        JniService.initSdk(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(UserMessagingPlatform.lastParameters);
        assertTrue(GooglePayManager.instance.billingClient.isReady());
    }

    @Test
    public void aRelaunchedActivityAddsNoSecondTrackingTimerOrLifecycleObserver() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Both counts are taken after the first launch, so the second launch must leave each of
        // them unchanged.
        int observers = H_2.instance.registry.getObserverCount();
        long timers = timerThreads();
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(observers, H_2.instance.registry.getObserverCount());
        assertEquals(timers, timerThreads());
    }

    private static long timerThreads() {
        // java.util.Timer gives its thread a name with the Timer- prefix by default, so this
        // counts every live default-named timer thread in the JVM, not only the app's own.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }
}
