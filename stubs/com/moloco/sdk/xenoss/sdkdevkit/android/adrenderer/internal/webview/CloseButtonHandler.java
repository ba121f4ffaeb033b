// Stand-in for Moloco SDK: a back press that closes the ad once closing is enabled.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public class CloseButtonHandler implements Function0<Unit> {
    public final MutableStateFlow<Boolean> enabled;
    public final Function0<Unit> onClose;

    public CloseButtonHandler(MutableStateFlow<Boolean> enabled, Function0<Unit> onClose) {
        this.enabled = enabled;
        this.onClose = onClose;
    }

    @Override
    public Unit invoke() {
        if (Boolean.TRUE.equals(enabled.getValue())) {
            onClose.invoke();
        }
        return Unit.INSTANCE;
    }
}
