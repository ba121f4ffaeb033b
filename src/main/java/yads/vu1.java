/*
 * A static form with an explicit owner; the Context is not read, so a null Context is harmless.
 */
package yads;

import android.content.Context;

/** Yandex Mobile Ads internal step taking a Context; nothing of the SDK runs here, so it has nothing to do. */
public final class vu1 {
    public static void a(vu1 owner, Context context, l00 value) {
    }
}
