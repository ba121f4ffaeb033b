/*
 * Pairs the final manifest loader with a mutable manifestError that starts null.
 */
package dash;

import loading.ErrorThrower;

/** A DASH media source (media3 DashMediaSource role) as far as its errors go: its manifest loader and manifest error. */
public final class DashSource {
    public final ErrorThrower loader;
    public Throwable manifestError;

    public DashSource(ErrorThrower loader) {
        this.loader = loader;
    }
}
