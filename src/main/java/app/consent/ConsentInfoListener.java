/*
 * Receives the result of ConsentManager.requestConsentInfo; one instance serves as the success
 * listener and another as the failure listener. Both paths clear the manager's loading and
 * scheduled flags and notify its callback. Success may go on to show the form, while failure may
 * schedule a delayed retry.
 */
package app.consent;

import app.device.CommonUtils;
import callback.ConsentCallback;
import constants.AnalyticsKeys;
import services.ServiceLocator;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.zalnoren.util.debug.ZalnoRenDebug;

import java.util.concurrent.TimeUnit;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentManager manager;

    public ConsentInfoListener(ConsentManager manager) {
        this.manager = manager;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager consentManager = this.manager;
        ZalnoRenDebug.LogW("love_google_cmp", formError.getMessage());
        CommonUtils.putStringPref(AnalyticsKeys.CMP_RESULT, "update_fail");
        consentManager.loading = false;
        ConsentCallback callback = consentManager.callback;
        if (callback != null) {
            callback.onCallBack(1, null);
        }
        if (ServiceLocator.getAnalytics() != null) {
            ServiceLocator.getAnalytics().updateConsent();
        }
        // scheduled must be false before the retry, because scheduleRequest ignores calls while it
        // is set.
        consentManager.scheduled = false;
        // retryCount counts consecutive failures and is reset to 0 on success. Delays: attempt 1
        // waits 2 s plus 60 s, so 62000 ms; attempt 2 waits 64000 ms and attempt 3 waits 68000 ms.
        // A fourth failure schedules nothing.
        int attempt = consentManager.retryCount + 1;
        consentManager.retryCount = attempt;
        // retry up to three times with an exponential back-off on top of one minute
        if (attempt <= 3) {
            consentManager.scheduleRequest(TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, (double) attempt)) + 60000);
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        ConsentManager consentManager = this.manager;
        ZalnoRenDebug.LogD("love_google_cmp", "CMP load Success");
        ConsentCallback callback = consentManager.callback;
        if (callback != null) {
            callback.onCallBack(0, null);
        }
        consentManager.scheduled = false;
        consentManager.retryCount = 0;
        consentManager.infoUpdated = true;
        consentManager.loading = false;
        // With mode 1, set by load callers or by the retry and time-out tasks, the update only
        // refreshes the info and the form is not loaded.
        if (consentManager.mode == 1) {
            return;
        }
        consentManager.showForm();
    }
}
