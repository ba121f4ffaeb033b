// Stand-in for Moloco SDK: the state of an ad view.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public class AdViewState {
}
