/*
 * Takes creative feature requests and only logs them through SdkUtils, then returns without acting
 * on them.
 */
package features;

import android.content.Context;

import rendering.AdRenderRequest;

import sdk.SdkUtils;

public final class FeatureHandler {
    /** No creative features are supported here: the request is logged and dropped. */
    public static void handle(Context context, AdRenderRequest request) {
        SdkUtils.log("FeatureHandler", "unsupported feature request: %s", false, request);
    }
}
