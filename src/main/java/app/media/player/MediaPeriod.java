/*
 * Declares a media period that is prepared with a callback, lists its track groups, selects tracks
 * into sample stream arrays, seeks and discards buffer; it also extends SequenceLoader.
 */
package app.media.player;

import player.SeekParameters;
import selection.TrackSelection;
import source.TrackGroupArray;

public interface MediaPeriod extends SequenceLoader {
    void discardBuffer(long positionUs);

    TrackGroupArray getTrackGroups();

    void maybeThrowPrepareError();

    void prepare(MediaPeriodCallback mediaPeriodCallback, long positionUs);

    long readDiscontinuity();

    long seekToUs(long positionUs);

    long seekWithParameters(long positionUs, SeekParameters seekParameters);

    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);
}
