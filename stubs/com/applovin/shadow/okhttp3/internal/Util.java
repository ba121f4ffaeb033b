// Stand-in for AppLovin's shaded OkHttp: its thread helper.
package com.applovin.shadow.okhttp3.internal;

public final class Util {
    public static Thread b(String name, boolean daemon, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
