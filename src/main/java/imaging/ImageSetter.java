package imaging;

/**
 * The subtitle parser factory a media-source factory loader holds.
 */
public interface ImageSetter {
}
