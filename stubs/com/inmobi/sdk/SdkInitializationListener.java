// Stand-in for InMobi SDK: told when initialisation ends (null error on success).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
