// Stand-in for Moloco SDK internals (obfuscated names kept): a view factory that builds a plain View.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import android.content.Context;
import android.view.View;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.q_2;

import kotlin.jvm.functions.Function2;

public class G_2 implements Function2<Context, q_2, Object> {
    @Override
    public Object invoke(Context context, q_2 value) {
        return new View(context);
    }
}
