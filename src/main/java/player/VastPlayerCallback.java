/*
 * Callbacks for a VAST load that ends in a skip or in a failure with its error.
 */
package player;

import sdk.AdError;

/** The VAST load result as the player sees it. */
public interface VastPlayerCallback {
    void onSkipped();

    void onFailed(AdError error);
}
