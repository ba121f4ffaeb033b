// Stand-in for Moloco SDK: a source of render states.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

import kotlinx.coroutines.flow.StateFlow;

public interface RenderStateSource {
    StateFlow<?> renderState();
}
