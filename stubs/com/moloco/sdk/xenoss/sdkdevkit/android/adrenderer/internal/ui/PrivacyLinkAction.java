// Stand-in for Moloco SDK: the privacy-link click action; it opens nothing here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PrivacyLinkAction implements Function0<Unit> {
    public PrivacyLinkAction(Object linkHandler, String url) {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
