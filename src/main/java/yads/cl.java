/*
 * Neither argument is read, so nulls are harmless.
 */
package yads;

/** Yandex Mobile Ads internal callback; nothing of the SDK runs here, so it has nothing to do. */
public final class cl {
    public void b(nx0 first, va0 second) {
    }
}
