package eventbus;

/** Identifies the media period an analytics event belongs to (MediaSource.MediaPeriodId). */
public interface MediaPeriodKey {
}
