// Stand-in for Google User Messaging Platform: one shared consent state that tests can set; no consent needed by default.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    // Test settings: the user needs consent (as in the EEA), a form is configured, an info update fails with this error.
    public static boolean consentRequired;
    public static boolean formAvailable = true;
    public static FormError updateError;
    // Test setting: an info update answers after this many milliseconds (a slow network).
    public static long updateDelayMs;
    // State: 0 unknown (until an info update), 1 not required, 2 required, 3 obtained.
    public static int consentStatus;
    public static ConsentRequestParameters lastParameters;
    public static int formsShown;

    private static final ConsentInformation INFO = new ConsentInformation() {
        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public boolean canRequestAds() {
            return consentStatus == 1 || consentStatus == 3;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            if (consentStatus == 0) {
                return PrivacyOptionsRequirementStatus.UNKNOWN;
            }
            // Here this follows consentRequired alone; the real platform reports REQUIRED only
            // when the server configuration asks for privacy options.
            return consentRequired ? PrivacyOptionsRequirementStatus.REQUIRED
                    : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            lastParameters = params;
            // No server is contacted: after updateDelayMs on the main looper, only updateError and
            // consentRequired decide the outcome, whereas the real platform fetches the consent
            // status over the network.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                FormError error = updateError;
                if (error != null) {
                    onFailure.onConsentInfoUpdateFailure(error);
                    return;
                }
                if (consentStatus != 3) {
                    consentStatus = consentRequired ? 2 : 1;
                }
                onSuccess.onConsentInfoUpdateSuccess();
            }, updateDelayMs);
        }

        @Override
        public void reset() {
            consentStatus = 0;
        }
    };

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    // Shows the form only when consent is required; the shown form ends with consent obtained.
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        post(() -> {
            // No form is ever drawn: status 2 turns into 3 at once, while the real platform waits
            // for the user to answer the form.
            if (consentStatus != 2) {
                listener.onConsentFormDismissed(null);
            } else if (!formAvailable) {
                listener.onConsentFormDismissed(new FormError(1, "No available form can be built."));
            } else {
                formsShown++;
                consentStatus = 3;
                listener.onConsentFormDismissed(null);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
