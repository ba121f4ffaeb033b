// Stand-in for Moloco SDK internals (obfuscated names kept): a destroyable renderer part.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface n_2 {
    void destroy();
}
