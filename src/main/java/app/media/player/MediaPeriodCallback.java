/*
 * Callback a media period uses to report that preparation has finished and to ask to keep loading.
 */
package app.media.player;

/**
 * Told when a period has prepared, and when it wants to continue loading.
 */
public interface MediaPeriodCallback {
    void onPrepared(Object period);

    void onContinueLoadingRequested(Object source);
}
