// Stand-in for AppLovin SDK: the singleton whose initialisation always succeeds on the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    public static int mediationDebuggerShows;

    public final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    public final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();
    public AppLovinSdkInitializationConfiguration initializationConfiguration;
    public volatile boolean initialized;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(AppLovinSdkInitializationConfiguration config, SdkInitializationListener listener) {
        initializationConfiguration = config;
        // Marks the SDK initialised on the next main-looper turn and calls the listener, without
        // reaching any server, unlike the real SDK, which fetches its configuration first.
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) listener.onSdkInitialized(configuration);
        });
    }

    public void showMediationDebugger() {
        mediationDebuggerShows++;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
