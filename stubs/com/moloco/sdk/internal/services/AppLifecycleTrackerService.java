// Stand-in for Moloco SDK: the app lifecycle tracker (marker only here).
package com.moloco.sdk.internal.services;

public interface AppLifecycleTrackerService {
}
