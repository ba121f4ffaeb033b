/*
 * A static form taking its owner explicitly; no argument is read.
 */
package yads;

/** Yandex Mobile Ads internal step; nothing of the SDK runs here, so it has nothing to do. */
public final class cp1 {
    public static void a(cp1 owner, jm3 first, fm3 second) {
    }
}
