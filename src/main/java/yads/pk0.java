/*
 * Logs at warning level with the stack trace; the source is not read.
 */
package yads;

import android.util.Log;

/** Yandex Mobile Ads internal error callback: the error is logged. */
public final class pk0 {
    public void a(qk0 source, Exception error) {
        Log.w("YandexAds", error);
    }
}
