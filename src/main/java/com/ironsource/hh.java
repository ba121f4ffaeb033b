/*
 * A Runnable that carries three untyped arguments and a selector; run casts the arguments to the
 * types that the selector's case needs. The selector must match how a, b and c were filled, or the
 * casts fail with ClassCastException. Selector 19 builds an Intent for ZalnoRenWebviewActivity,
 * puts the url and the callback key in as extras, and starts it from the delegate's activity. Any
 * other selector returns without doing anything.
 */
package com.ironsource;

import android.app.Activity;
import android.content.Intent;

import app.activity.ActivityDelegate;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.zalnoren.webview.ZalnoRenWebviewActivity;

/**
 * Tasks with three arguments, picked by the selector: 10 reports a failed Moloco load to Unity, 19 opens a page in
 * the app's web view.
 */
public final class hh implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int selector;

    public hh(Object a, Object b, Object c, int selector) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 10:
                // a: the Unity load callback, b: the placement id, c: the creation error.
                ((MolocoUnityLoadCallback) a).onLoadFailure((String) b, c);
                return;
            case 19: {
                // a: the ActivityDelegate, b: the url, c: the page key (subscribe or privacy policy). An
                // ActivityNotFoundException leaves run(), and the JNI caller opens the url outside instead.
                Activity activity = ((ActivityDelegate) a).getActivity();
                Intent intent = new Intent(activity, ZalnoRenWebviewActivity.class);
                intent.putExtra("url", (String) b);
                intent.putExtra("callBackKey", (String) c);
                activity.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }
}
