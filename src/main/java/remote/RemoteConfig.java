/*
 * A static helper: getLong passes the key to RemoteConfigAdListener.getConfigLong and returns its
 * value.
 */
package remote;

import app.analytics2.RemoteConfigAdListener;

/**
 * Firebase Remote Config values as the update flow reads them.
 */
public final class RemoteConfig {
    public static long getLong(String key) {
        return RemoteConfigAdListener.getConfigLong(key);
    }
}
