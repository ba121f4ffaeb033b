// Stand-in for Moloco SDK internals (obfuscated name kept): an MRAID position value holding its helper.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class I_2 {
    public final Object helper;

    public I_2(Object helper) {
        this.helper = helper;
    }
}
