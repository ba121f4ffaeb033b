// Stand-in for Moloco SDK: the web-view renderer of the compose screens.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

public class ComposeWebViewRenderer {
}
