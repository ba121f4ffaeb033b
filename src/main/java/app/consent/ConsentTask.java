/*
 * Runs deferred consent work on the task runner. Type 0 repeats the info request as a background
 * retry, type 1 shows the form, and any other type acts as the load time-out check.
 */
package app.consent;

import app.device.CommonUtils;
import callback.ConsentCallback;
import constants.AnalyticsKeys;
import services.ServiceLocator;

import com.zalnoren.util.debug.ZalnoRenDebug;

public final class ConsentTask implements Runnable {
    public final int taskType;
    public final ConsentManager consentManager;

    public ConsentTask(ConsentManager manager, int type) {
        this.taskType = type;
        this.consentManager = manager;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // retry: request the consent info again
                ConsentManager manager = this.consentManager;
                ZalnoRenDebug.LogD("love_google_cmp", "CMP reload");
                // Setting mode 1 and dropping the callback keeps the retry silent: no form is
                // shown on success and the caller is not notified again.
                manager.mode = 1;
                manager.callback = null;
                manager.requestConsentInfo();
                break;
            case 1:
                this.consentManager.showForm();
                break;
            default:
                // load time-out check
                manager = this.consentManager;
                // The time-out acts only if no listener has cleared loading within the delay. Mode
                // 1 keeps a late success from showing the form, and clearing the callback after
                // code 1 stops it from hearing a second result.
                if (manager.loading) {
                    ZalnoRenDebug.LogD("love_google_cmp", "CMP load time out");
                    CommonUtils.putStringPref(AnalyticsKeys.CMP_RESULT, "time_out");
                    if (ServiceLocator.getAnalytics() != null) {
                        ServiceLocator.getAnalytics().updateConsent();
                    }
                    manager.mode = 1;
                    ConsentCallback callback = manager.callback;
                    if (callback != null) {
                        callback.onCallBack(1, null);
                        manager.callback = null;
                    }
                }
                break;
        }
    }
}
