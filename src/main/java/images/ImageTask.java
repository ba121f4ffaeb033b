/*
 * Holds one request, its loaded bitmap and its callback. Running the task passes the whole task to
 * the callback's accept, so the callback reads all three fields from it.
 */
package images;

import android.graphics.Bitmap;

import callbacks.LoaderCallback;
import requests.ImageRequest;

/** Delivers a loaded bitmap for one request, then reports back through its callback. */
public final class ImageTask implements Runnable {
    public final ImageRequest request;
    public final Bitmap bitmap;
    public final LoaderCallback callback;

    public ImageTask(ImageRequest request, Bitmap bitmap, LoaderCallback callback) {
        this.request = request;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.accept(this);
    }
}
