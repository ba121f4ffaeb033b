// Stand-in for InMobi SDK: hands an initialisation result to its listener.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void b(SdkInitializationListener listener, String errorMessage) {
        listener.onInitializationComplete(errorMessage == null ? null : new Error(errorMessage));
    }
}
