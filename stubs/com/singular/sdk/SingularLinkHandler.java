// Stand-in for the Singular SDK: deep-link resolved callback.
package com.singular.sdk;

public interface SingularLinkHandler {
    void onResolved(SingularLinkParams params);
}
