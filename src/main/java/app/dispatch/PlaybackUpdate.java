/*
 * Carries playback info to the application thread with the number of operations it acknowledges.
 * addPendingOperations adds to that number, and PlayerImpl subtracts the total from its pending
 * operations.
 */
package app.dispatch;

/**
 * Playback info for the application thread and how many pending operations it acknowledges (media3
 * PlaybackInfoUpdate).
 */
public final class PlaybackUpdate {
    public final PlaybackInfo playbackInfo;
    public int operationAcks;

    public PlaybackUpdate(PlaybackInfo playbackInfo, int operationAcks) {
        this.playbackInfo = playbackInfo;
        this.operationAcks = operationAcks;
    }

    public void addPendingOperations(int operationAcks) {
        this.operationAcks += operationAcks;
    }
}
