/*
 * Accepts any do1 and in1, null included; neither is read.
 */
package yads;

/** Yandex Mobile Ads internal callback; nothing of the SDK runs here, so it has nothing to do. */
public final class co1 {
    public void a(do1 first, in1 second) {
    }
}
