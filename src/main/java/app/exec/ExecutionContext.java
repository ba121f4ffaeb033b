/*
 * Holds one reusable period object that timeline lookups fill in, so repeated reads allocate
 * nothing new.
 */
package app.exec;

import com.google.android.exoplayer2.Timeline;

/** The scratch period the ExoPlayer2 queue tracker reads timeline periods into. */
public final class ExecutionContext {
    public final Timeline.Period period = new Timeline.Period();
}
