/*
 * A subclass implements load, and requestConsent is a final entry point that only forwards its
 * activity, mode and callback to it. The three public flags hold the outcome for other code to
 * read.
 */
package privacy;

import android.app.Activity;

import callback.ConsentCallback;

import com.zalnoren.adapter.AdapterBase;

/**
 * Base of the consent module ("love_google_cmp") as the rest of the app sees it.
 */
public abstract class ConsentInfo extends AdapterBase {
    /** A form was dismissed with a consent status other than "not required". */
    public boolean consentChecked;
    public boolean canRequestAds;
    /** The consent info was fetched. */
    public boolean infoUpdated;

    /**
     * Does the actual work, with the mode and null-activity meanings described on requestConsent.
     */
    public abstract void load(Activity activity, int mode, ConsentCallback callback);

    /** Mode 0 may show the form; mode 1 only refreshes the info. A null activity means the current one. */
    public final void requestConsent(Activity activity, int mode, ConsentCallback callback) {
        load(activity, mode, callback);
    }
}
