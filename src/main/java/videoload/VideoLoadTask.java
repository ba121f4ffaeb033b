package videoload;

/**
 * A video download whose result a MediaListener receives.
 */
public class VideoLoadTask {
}
