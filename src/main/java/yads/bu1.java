/*
 * Logs at error level under a fixed tag, with the throwable's stack trace.
 */
package yads;

import android.util.Log;

/** Yandex Mobile Ads internal step that reports an error message. */
public final class bu1 {
    public static void a(bu1 owner, String message, Throwable error) {
        Log.e("YandexAds", message, error);
    }
}
