// Stand-in for Moloco SDK: the privacy-link button, which draws nothing here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class PrivacyLinkContent {
    public PrivacyLinkContent(Modifier modifier, PrivacyLinkAction action) {
    }

    public void invoke(Function2<Object, Object, Unit> onButtonRendered) {
    }
}
