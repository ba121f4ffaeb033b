// Stand-in for Firebase Remote Config internals: fetched config container.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
