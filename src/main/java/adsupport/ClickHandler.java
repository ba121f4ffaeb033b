/*
 * A Runnable that tells the held ClickCallback the click has been handled.
 */
package adsupport;

import adcallback.AdCallback;

import views.ClickCallback;

/** Runs once a URL from an ad's creative has been opened (or failed to): tells the MRAID view the click is handled. */
public final class ClickHandler implements Runnable {
    private final ClickCallback callback;

    public ClickHandler(AdCallback ad, ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Each run calls onHandled again; nothing prevents a second call.
        callback.onHandled();
    }
}
