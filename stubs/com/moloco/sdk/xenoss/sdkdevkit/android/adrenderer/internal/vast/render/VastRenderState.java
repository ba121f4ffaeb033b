// Stand-in for Moloco SDK: the countdown state of a VAST ad, holding its start index.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public class VastRenderState {
    public final Object start;

    public VastRenderState(Object start) {
        this.start = start;
    }
}
