/*
 * Drives the consent flow on top of the UMP ConsentInformation. load records flow analytics and
 * answers at once if consent was already checked; otherwise it either posts a form show or
 * requests a consent info update. requestConsentInfo hands its results to ConsentInfoListener,
 * which may call showForm, whose ConsentFormDismissedListener writes the final status back here.
 * The loading, scheduled, showing and infoUpdated flags guard against overlapping requests, and
 * the listeners and ConsentTask read and clear the single callback field.
 */
package app.consent;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;

import app.device.CommonUtils;
import callback.ConsentCallback;
import constants.AnalyticsKeys;
import privacy.ConsentInfo;
import services.ServiceLocator;
import task.TaskRunner;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.zalnoren.util.debug.ZalnoRenDebug;

public final class ConsentManager extends ConsentInfo {
    public static ConsentManager instance;
    public Application application;
    public int retryCount;
    public Activity activity;
    public ConsentCallback callback;

    /**
     * With 0, requestConsentInfo arms a five second time-out and a successful update shows the
     * form; with 1, both are skipped.
     */
    public int mode;

    public boolean loading;
    public String consentStatusText;
    public boolean scheduled;
    public boolean showing;
    public ConsentInformation consentInformation;

    @Override
    public final void load(Activity activity, int mode, ConsentCallback callback) {
        // A second load while one is running is ignored, including its callback.
        if (this.loading) {
            ZalnoRenDebug.LogD("love_google_cmp", "The last request load was not completed");
            return;
        }
        this.callback = null;
        if (activity == null) {
            this.activity = getActivity();
            this.application = getActivity().getApplication();
        } else {
            this.activity = activity;
            this.application = getApplication();
        }

        this.loading = true;
        this.callback = callback;
        this.mode = mode;
        String key = AnalyticsKeys.CMP_FLOW_STARTED;
        SharedPreferences preferences = CommonUtils.getPreferences();
        // The stored flag is 0 only before the first load; it is then set to 1, so later loads
        // report next_flow.
        int flowStarted = preferences != null ? preferences.getInt(key, 0) : 0;

        if (flowStarted == 0) {
            CommonUtils.putIntPref(1, key);
        }

        CommonUtils.putStringPref(AnalyticsKeys.CMP_FLOW, flowStarted == 0 ? "first_flow" : "next_flow");
        ConsentInformation instance = UserMessagingPlatform.getConsentInformation(this.application);
        this.consentInformation = instance;

        // ConsentFormDismissedListener sets consentChecked and canRequestAds, so after a finished
        // form later loads just report code 0 with no new update request.
        if (this.consentChecked || this.canRequestAds) {
            ZalnoRenDebug.LogD("love_google_cmp", "CMP has been authorized _consentInformationStatus", this.consentStatusText, " ,GDPR isPrivacyOptionsRequired:", ZalnoRenDebug.LogStr(instance != null && instance.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED));
            ConsentCallback consentCallback = this.callback;
            if (consentCallback != null) {
                consentCallback.onCallBack(0, null);
            }
            this.loading = false;
            return;
        }

        ZalnoRenDebug.LogD("love_google_cmp", "RequestConsentInfoUpdate()=> request GDPR isPrivacyOptionsRequired:", ZalnoRenDebug.LogStr(instance != null && instance.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED));

        if (this.showing) {
            this.loading = false;
            ZalnoRenDebug.LogD("love_google_cmp", "CMP has triggered show");
        } else if (this.infoUpdated) {
            ZalnoRenDebug.LogD("love_google_cmp", "CMP execution show");
            this.showing = true;
            ZalnoRenDebug.LogD("love_google_cmp", "loadShowForm");
            ServiceLocator.getTaskRunner().post(new ConsentTask(this, 1));
            this.loading = false;
        } else if (!this.scheduled) {
            scheduleRequest(0L);
        }
    }


    public final void showForm() {
        ZalnoRenDebug.LogD("love_google_cmp", "loadForm");
        // Passes whether the status is 2 before the form opens, so the dismissed listener can tell
        // a requested form from one that was not.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, new ConsentFormDismissedListener(this, this.consentInformation.getConsentStatus() == 2));
    }

    public final void requestConsentInfo() {
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        if (this.mode == 0) {
            // report a time-out if the request has not finished after five seconds
            TaskRunner taskRunner = ServiceLocator.getTaskRunner();
            ConsentTask timeoutTask = new ConsentTask(this, 2);
            Handler handler = taskRunner.handler;
            if (handler != null) {
                handler.postDelayed(timeoutTask, 5000L);
            }
        }
        this.consentInformation.requestConsentInfoUpdate(this.activity, parameters, new ConsentInfoListener(this), new ConsentInfoListener(this));
    }

    public final void scheduleRequest(long delayMs) {
        // The scheduled flag makes repeated calls do nothing until a listener or the dismissed
        // form clears it. A zero delay requests at once on the calling thread; any other delay
        // posts a ConsentTask of type 0, which runs only if the task runner has a handler.
        if (!this.scheduled) {
            this.scheduled = true;
            if (delayMs == 0) {
                requestConsentInfo();
            } else {
                TaskRunner taskRunner = ServiceLocator.getTaskRunner();
                ConsentTask reloadTask = new ConsentTask(this, 0);
                Handler handler = taskRunner.handler;
                if (handler != null) {
                    handler.postDelayed(reloadTask, delayMs);
                }
            }
        }
    }
}
