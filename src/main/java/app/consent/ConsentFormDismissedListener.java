/*
 * Handles the end of the consent form flow that ConsentManager.showForm starts. It records the
 * outcome and the consent status in preferences and updates the manager's shared flags. It then
 * copies the TCF purpose flags from the default shared preferences into Firebase Analytics
 * consent, and reports to the manager's callback whether ads can be requested. It writes the
 * manager's scheduled, consentStatusText, consentChecked, canRequestAds and showing fields, so it
 * must run with the same manager that opened the form.
 */
package app.consent;

import tracking.AnalyticsSender;
import app.device.CommonUtils;
import app.device.StringUtils;
import callback.ConsentCallback;
import constants.AnalyticsKeys;
import services.ServiceLocator;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnoren.util.debug.ZalnoRenDebug;

import java.util.EnumMap;

public final class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager manager;
    /**
     * True when the consent status was 2 at the moment showForm created this listener; it decides
     * whether CMP_RESULT records a show outcome or not_request.
     */
    public final boolean wasRequested;

    public ConsentFormDismissedListener(ConsentManager manager, boolean wasRequested) {
        this.manager = manager;
        this.wasRequested = wasRequested;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        ConsentManager manager = this.manager;
        if (error != null) {
            ZalnoRenDebug.LogD("love_google_cmp", "CMP show fail");
            // Clearing scheduled lets a later load call or retry pass the guard in
            // scheduleRequest.
            manager.scheduled = false;
            ZalnoRenDebug.LogE("love_google_cmp", error.getErrorCode() + ",e:" + error.getMessage());
        } else {
            ZalnoRenDebug.LogD("love_google_cmp", "CMP loadAndShowConsentFormIfRequired");
        }
        // Example: status 2 at creation with a null error stores show_success, and a non-null
        // error stores show_fail; any other status stores not_request whatever the error.
        if (wasRequested) {
            CommonUtils.putStringPref(AnalyticsKeys.CMP_RESULT, error != null ? "show_fail" : "show_success");
        } else {
            CommonUtils.putStringPref(AnalyticsKeys.CMP_RESULT, "not_request");
        }
        // Status is read after the form closes, so it reflects the user's choice. Codes 0, 2 and 3
        // set consentChecked, which makes later load calls answer at once; code 1 stores
        // not_required but leaves consentChecked as it was, and any other code changes nothing.
        int consentStatus = manager.consentInformation.getConsentStatus();
        if (consentStatus != 0) {
            if (consentStatus != 1) {
                if (consentStatus != 2) {
                    if (consentStatus == 3) {
                        manager.consentStatusText = "obtained";
                        CommonUtils.putStringPref(AnalyticsKeys.CMP_CONSENT_STATUS, "obtained");
                        manager.consentChecked = true;
                    }
                } else {
                    manager.consentStatusText = "request";
                    CommonUtils.putStringPref(AnalyticsKeys.CMP_CONSENT_STATUS, "request");
                    manager.consentChecked = true;
                }
            } else {
                manager.consentStatusText = "not_required";
                CommonUtils.putStringPref(AnalyticsKeys.CMP_CONSENT_STATUS, "not_required");
            }
        } else {
            manager.consentStatusText = "unknown";
            CommonUtils.putStringPref(AnalyticsKeys.CMP_CONSENT_STATUS, "unknown");
            manager.consentChecked = true;
        }
        if (ServiceLocator.getAnalytics() != null) {
            ServiceLocator.getAnalytics().updateConsent();
            AnalyticsSender analyticsSender = ((AnalyticsSender) ServiceLocator.getAnalytics());
            if (analyticsSender.firebaseAnalytics != null) {
                // If the key is absent or the preferences are null, the string stays empty and
                // Firebase consent is left unchanged.
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ServiceLocator.getApp().application);
                String purposeConsents = "";
                if (defaultSharedPreferences != null) {
                    purposeConsents = defaultSharedPreferences.getString("IABTCF_PurposeConsents", "");
                }
                ZalnoRenDebug.LogD("love_firebase", "purposeConsents=", purposeConsents);
                if (!StringUtils.isEmpty(purposeConsents)) {
                    // map the IAB TCF purpose flags to the Firebase consent types
                    boolean adStorage = String.valueOf(purposeConsents.charAt(0)).equals("1");
                    // The empty check above guarantees that index 0 exists for adStorage; the
                    // other flags check length first, so a short string denies them. Example:
                    // 1000001000 gives adStorage and adUserData true, adPersonalization false, and
                    // analyticsStorage false because indices 8 and 9 are 0.
                    boolean adUserData = purposeConsents.length() > 6 && purposeConsents.charAt(0) == '1' && purposeConsents.charAt(6) == '1';
                    boolean adPersonalization = purposeConsents.length() > 3 && purposeConsents.charAt(2) == '1' && purposeConsents.charAt(3) == '1';
                    boolean analyticsStorage = purposeConsents.length() > 9 && purposeConsents.charAt(6) == '1' && purposeConsents.charAt(8) == '1' && purposeConsents.charAt(9) == '1';
                    ZalnoRenDebug.LogD("love_firebase", "adStorage=", ZalnoRenDebug.LogStr(adStorage), "\uff0cadUserData=", ZalnoRenDebug.LogStr(adUserData), ",adPersonalization=", ZalnoRenDebug.LogStr(adPersonalization), ",analyticsStorage=", ZalnoRenDebug.LogStr(analyticsStorage));
                    // All four consent types are put into the map, each as GRANTED or DENIED, so
                    // each call sets all four in Firebase.
                    EnumMap consentMap = new EnumMap(FirebaseAnalytics.ConsentType.class);
                    consentMap.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, analyticsStorage ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
                    consentMap.put(FirebaseAnalytics.ConsentType.AD_STORAGE, adStorage ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
                    consentMap.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, adUserData ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
                    consentMap.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, adPersonalization ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
                    analyticsSender.firebaseAnalytics.setConsent(consentMap);
                }
            }
        }
        // canRequestAds is only ever set to true here and is not reset; the callback gets code 3
        // when ads may be requested and code 1 otherwise.
        if (manager.consentInformation.canRequestAds()) {
            manager.canRequestAds = true;
            ConsentCallback callback = manager.callback;
            if (callback != null) {
                callback.onCallBack(3, null);
            }
        } else {
            ConsentCallback callback = manager.callback;
            if (callback != null) {
                callback.onCallBack(1, null);
            }
        }
        // Clearing showing lets a later load call reach the infoUpdated branch and show the form
        // again.
        manager.showing = false;
    }
}
