// Stand-in for Moloco SDK: a VAST ad model holding its ad state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class VastAdModel {
    public final MutableStateFlow<Object> adState = StateFlowKt.MutableStateFlow(null);
}
