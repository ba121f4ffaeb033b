// Stand-in for Firebase Crashlytics internals: remote-config listener type.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsRemoteConfigListener {
}
