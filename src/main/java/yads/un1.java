/*
 * Accepts any o51 and zn1, null included; neither is read.
 */
package yads;

/** Yandex Mobile Ads internal callback; nothing of the SDK runs here, so it has nothing to do. */
public final class un1 {
    public void a(o51 first, zn1 second) {
    }
}
