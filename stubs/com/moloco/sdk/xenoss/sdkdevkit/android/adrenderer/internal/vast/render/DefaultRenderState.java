// Stand-in for Moloco SDK: the render state used while no ad is rendered.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public final class DefaultRenderState {
    public static final DefaultRenderState value = new DefaultRenderState();
}
