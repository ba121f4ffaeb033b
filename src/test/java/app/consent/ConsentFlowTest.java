/*
 * Drives the consent flow through the fake UMP platform. Each test sets the fake's static
 * switches, starts the SDK through JniService.initSdk and moves the main looper's clock to reach
 * callbacks, retries and timeouts. Results are read from stored preferences, from the fresh
 * consent manager's flags, and from the consent and user properties the fake Firebase received.
 * The TCF purpose string written to default preferences decides which Firebase consent types are
 * granted.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import app.device.CommonUtils;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;
import com.zalnoren.app.service.JniService;
import com.zentafen.livetilestar.zalnoren.AppActivity;

import constants.AnalyticsKeys;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentFlowTest {
    @Before
    public void start() {
        // A fresh consent module and UMP state: the start creates the module again.
        ConsentManager.instance = null;
        UserMessagingPlatform.consentStatus = 0;
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
    }

    @After
    public void reset() {
        UserMessagingPlatform.consentRequired = false;
        UserMessagingPlatform.formAvailable = true;
        UserMessagingPlatform.updateError = null;
        UserMessagingPlatform.updateDelayMs = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper's clock by ms and runs whatever falls due, which is how delayed retries
     * and timeouts are reached.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The TCF purpose string that a consent form leaves in the default preferences. */
    private static void purposeConsents(String purposes) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("IABTCF_PurposeConsents", purposes).commit();
    }

    @Test
    public void aRequiredConsentShowsTheFormOnceAndItsDismissalStoresTheConsent() {
        UserMessagingPlatform.consentRequired = true;
        // Ten ones give consent for every purpose, so all four Firebase consent types are expected
        // to be granted.
        purposeConsents("1111111111");
        int forms = UserMessagingPlatform.formsShown;
        JniService.initSdk(0);
        idle();
        ConsentManager consent = ConsentManager.instance;
        // Exactly one form: the count is taken before the start and compared after it.
        assertEquals(forms + 1, UserMessagingPlatform.formsShown);
        assertEquals("show_success", CommonUtils.getStringPref(AnalyticsKeys.CMP_RESULT));
        assertEquals("obtained", CommonUtils.getStringPref(AnalyticsKeys.CMP_CONSENT_STATUS));
        assertTrue(consent.consentChecked && consent.canRequestAds);
        FirebaseAnalytics firebase = FirebaseAnalytics.instance;
        assertEquals("obtained", firebase.userProperties.get(AnalyticsKeys.CMP_CONSENT_STATUS));
        assertEquals(Map.of(ConsentType.AD_STORAGE, ConsentStatus.GRANTED, ConsentType.AD_USER_DATA, ConsentStatus.GRANTED,
                ConsentType.AD_PERSONALIZATION, ConsentStatus.GRANTED, ConsentType.ANALYTICS_STORAGE, ConsentStatus.GRANTED),
                firebase.consent);
        // A later start finds the consent settled and asks nothing.
        UserMessagingPlatform.lastParameters = null;
        JniService.initSdk(0);
        idle();
        // A null here means no info update was requested at all.
        assertNull(UserMessagingPlatform.lastParameters);
        assertEquals(forms + 1, UserMessagingPlatform.formsShown);
    }

    @Test
    public void aFormThatCannotShowBlocksAdsAndAShortPurposeStringGrantsOnlyAdStorage() {
        UserMessagingPlatform.consentRequired = true;
        UserMessagingPlatform.formAvailable = false;
        // A single character covers only the first purpose; with it AD_STORAGE is granted and the
        // other three types are denied.
        purposeConsents("1");
        JniService.initSdk(0);
        idle();
        ConsentManager consent = ConsentManager.instance;
        assertEquals("show_fail", CommonUtils.getStringPref(AnalyticsKeys.CMP_RESULT));
        assertEquals("request", CommonUtils.getStringPref(AnalyticsKeys.CMP_CONSENT_STATUS));
        assertTrue(consent.consentChecked);
        // The failed show must leave no form marked as showing and no retry scheduled, while ads
        // stay blocked.
        assertFalse(consent.canRequestAds || consent.showing || consent.scheduled);
        Map<ConsentType, ConsentStatus> given = FirebaseAnalytics.instance.consent;
        assertEquals(ConsentStatus.GRANTED, given.get(ConsentType.AD_STORAGE));
        assertEquals(ConsentStatus.DENIED, given.get(ConsentType.AD_USER_DATA));
        assertEquals(ConsentStatus.DENIED, given.get(ConsentType.AD_PERSONALIZATION));
        assertEquals(ConsentStatus.DENIED, given.get(ConsentType.ANALYTICS_STORAGE));
    }

    @Test
    public void aFailedInfoUpdateIsRetriedThreeTimesAfterAMinuteAndTwoFourEightSeconds() {
        // Every info update fails with this error, so each retry fails too and schedules the next
        // one.
        UserMessagingPlatform.updateError = new FormError(2, "offline");
        JniService.initSdk(0);
        idle();
        assertEquals("update_fail", CommonUtils.getStringPref(AnalyticsKeys.CMP_RESULT));
        // Each wait counts from the previous retry, because idleFor moves the clock on from where
        // it stands: 60 s plus 2, 4 and 8 s. Checking 100 ms early and then at the mark pins each
        // delay exactly.
        for (long wait : new long[]{62000, 64000, 68000}) {
            UserMessagingPlatform.lastParameters = null;
            idleFor(wait - 100);
            assertNull(UserMessagingPlatform.lastParameters);
            idleFor(100);
            assertNotNull(UserMessagingPlatform.lastParameters);
        }
        UserMessagingPlatform.lastParameters = null;
        // Ten more minutes bring no fourth request, so retries stop after three.
        idleFor(600000);
        assertNull(UserMessagingPlatform.lastParameters);
    }

    @Test
    public void anInfoUpdateSlowerThanFiveSecondsTimesOutAndItsLateAnswerShowsNoForm() {
        UserMessagingPlatform.consentRequired = true;
        // The fake answers the info update after 8000 ms, past the 5 second limit.
        UserMessagingPlatform.updateDelayMs = 8000;
        int forms = UserMessagingPlatform.formsShown;
        JniService.initSdk(0);
        // At 4900 ms the timeout has not fired; 200 ms later, at 5100 ms, it has.
        idleFor(4900);
        assertFalse("time_out".equals(CommonUtils.getStringPref(AnalyticsKeys.CMP_RESULT)));
        idleFor(200);
        assertEquals("time_out", CommonUtils.getStringPref(AnalyticsKeys.CMP_RESULT));
        // By 8100 ms the late answer has arrived: the manager records it and stops loading, but no
        // form is shown even though consent is required.
        idleFor(3000);
        ConsentManager consent = ConsentManager.instance;
        assertTrue(consent.infoUpdated);
        assertFalse(consent.loading);
        assertEquals(forms, UserMessagingPlatform.formsShown);
    }
}
