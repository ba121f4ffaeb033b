/*
 * A set of callbacks for an ad form's life. Every failure, and the expiry, comes with an
 * AdFormError.
 */
package adcallbacks;

import adforms.AdForm;
import adresult.AdFormError;

/**
 * Told of the life of an ad form: loaded or failed to load, shown or failed to show, expired.
 */
public interface AdListener {
    void onAdFormLoaded(AdForm adForm);

    void onAdFormFailToLoad(AdForm adForm, AdFormError error);

    void onAdFormShown(AdForm adForm);

    void onAdFormFailToShow(AdForm adForm, AdFormError error);

    void onAdFormExpired(AdForm adForm, AdFormError error);
}
