// Stand-in for Moloco SDK internals (obfuscated names kept): the inline-install callback.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

public interface i {
    default void a(String url) {
    }

    void onAction(String value);

    void onResult(String value);

    void onComplete();
}
