/*
 * Fetches a font through FontsContractCompat and builds a Typeface from it, reporting success or
 * any failure to the given i callback. The load runs on the executor if one has been set, and
 * otherwise on the calling thread. The lock only guards reads of the executor.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

/** Fetches the emoji font from its font provider on the loading executor (FontRequestMetadataLoader). */
public final class m_2 implements g_2 {
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final FontRequest request;

    public m_2(Context context, FontRequest request) {
        // The application context is kept, so the loader never holds an activity.
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public void load(i callback) {
        Executor executor;
        // Read under the lock, so an executor set from another thread is seen. This copy is used
        // even if the field changes afterwards.
        synchronized (lock) {
            executor = this.executor;
        }
        // Without an executor set, the load runs on the calling thread.
        Runnable load = () -> {
            try {
                FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
                if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                    // A non-OK status becomes an exception, so the single catch reports it through
                    // onFailed like any other failure.
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                // A font list that cannot be turned into a Typeface is reported the same way,
                // through the null check below.
                Typeface font = FontsContractCompat.buildTypeface(context, null, result.getFonts());
                if (font == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                callback.onLoaded(font);
            } catch (Throwable t) {
                callback.onFailed(t);
            }
        };
        if (executor != null) {
            executor.execute(load);
        } else {
            load.run();
        }
    }
}
