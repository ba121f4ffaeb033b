/*
 * Callback that receives a source together with its refreshed Timeline.
 */
package app.media.player;

import media.Timeline;

public interface SourceInfoListener {
    void onSourceInfoRefreshed(IdFetchTask source, Timeline timeline);
}
