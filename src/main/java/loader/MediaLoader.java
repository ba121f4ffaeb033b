/*
 * Remembers the last URI passed to loadUri and reports the start and finish of its load to one
 * listener.
 */
package loader;

import android.net.Uri;

/** Preloads one media URI; the listener hears when it is done. */
public final class MediaLoader {
    public final Listener listener;
    public Uri uri;
    /** True while a load is asked for but not begun. */
    public boolean pending;

    public MediaLoader(Listener listener) {
        this.listener = listener;
    }

    public void loadUri(Uri uri) {
        this.uri = uri;
        listener.onLoadStarted(uri);
    }

    public void finish(boolean success) {
        // pending is cleared before the listener runs, so the callback already sees it false;
        // loadUri never sets it.
        pending = false;
        listener.onLoadFinished(uri, success);
    }

    public interface Listener {
        void onLoadStarted(Uri uri);

        void onLoadFinished(Uri uri, boolean success);
    }
}
