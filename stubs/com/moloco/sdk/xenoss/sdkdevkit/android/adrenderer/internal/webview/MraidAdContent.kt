// Stand-in for Moloco SDK: the MRAID ad's content slot, which draws nothing here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.Composable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidAdModel
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("UNUSED_PARAMETER")
fun MraidAdContent(
    viewId: Int,
    adLayoutState: Any?,
    closeEnabled: MutableStateFlow<Boolean>,
    model: MraidAdModel,
    renderer: ComposeWebViewRenderer,
    onClose: () -> Unit,
    onCloseOrSkipButtonShown: () -> Unit,
    onButtonRendered: (Any?, Any?) -> Unit,
): @Composable (Any?) -> Unit = {}
