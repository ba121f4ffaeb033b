/*
 * Both callbacks pass the task back, so one listener can serve several downloads and tell them
 * apart.
 */
package videoload;

import android.net.Uri;

/**
 * Told when a video download finishes, with the local file's URI, or fails.
 */
public interface MediaListener {
    void onVideoLoaded(VideoLoadTask task, Uri uri);

    void onVideoFailed(VideoLoadTask task);
}
