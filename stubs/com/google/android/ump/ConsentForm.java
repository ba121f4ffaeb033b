// Stand-in for Google User Messaging Platform: the consent form (only its dismissed listener is used).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
