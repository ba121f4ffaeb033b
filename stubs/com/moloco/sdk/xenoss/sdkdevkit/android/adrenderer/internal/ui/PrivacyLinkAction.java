// Stand-in for Moloco SDK: the privacy-link click action; it keeps its link handler and URL and opens nothing here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PrivacyLinkAction implements Function0<Unit> {
    public final Object linkHandler;
    public final String url;

    public PrivacyLinkAction(Object linkHandler, String url) {
        this.linkHandler = linkHandler;
        this.url = url;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
