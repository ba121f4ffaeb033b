package stats;

/** Decoder counters (media3 DecoderCounters); DispatchRunnable case 3 only takes their lock so updates are seen. */
public class PlaybackCounters {
}
