/*
 * Callers compare the int that score returns for each candidate decoder.
 */
package codecs;

/** Ranks decoders: a higher score is preferred (MediaCodecUtil.ScoreProvider). */
public interface CodecScorer {
    int score(Object decoder);
}
