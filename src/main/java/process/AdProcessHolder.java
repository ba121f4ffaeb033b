/*
 * Keeps one ad's process callback in an immutable field so it can be passed around and reported
 * to.
 */
package process;

import io.bidmachine.AdProcessCallback;

/** Holds the process callback of one ad, which its events are reported to. */
public class AdProcessHolder {
    public final AdProcessCallback callback;

    public AdProcessHolder(AdProcessCallback callback) {
        this.callback = callback;
    }
}
