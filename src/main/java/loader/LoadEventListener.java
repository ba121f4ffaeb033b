/*
 * Callbacks for a load's error, completion and cancellation; onLoadError's returned action, given
 * the running error count, steers what follows.
 */
package loader;

import java.io.IOException;

import loading.LoadErrorAction;

/** Told how a load ended (media3 Loader.Callback). */
public interface LoadEventListener {
    LoadErrorAction onLoadError(MediaChunk loadable, IOException error, int errorCount);

    void onLoadCompleted(MediaChunk loadable, long elapsedMs, long durationMs);

    void onLoadCanceled(MediaChunk loadable, long elapsedMs, long durationMs, boolean released);
}
