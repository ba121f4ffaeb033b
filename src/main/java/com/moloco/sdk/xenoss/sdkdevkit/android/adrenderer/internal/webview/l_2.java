/*
 * An IdFetchTask that dispatches on its selector: 24, 25 and 26 each write one debug line tagged
 * love_max that carries the selector number, and every other value, 14 and 29 included, returns at
 * once. target is stored along with the selector and is null when the one-argument constructor is
 * used.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import com.zalnoren.util.debug.ZalnoRenDebug;

import fetch.IdFetchTask;

/**
 * Callbacks picked by the selector: 24, 25 and 26 the Amazon bid callbacks of the banner, interstitial and
 * rewarded ads; 14 and 29 the activity's ad presenter (target: the activity), which runs nothing.
 */
public final class l_2 implements IdFetchTask {
    public final Object target;
    public final int selector;

    public l_2(int selector) {
        this(null, selector);
    }

    public l_2(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 24:
            case 25:
            case 26:
                // The Amazon module loads the MAX ad with its bid itself; these callbacks hold no ad.
                ZalnoRenDebug.LogD("love_max", "amazon bid done ", String.valueOf(selector));
                return;
            default:
                return;
        }
    }
}
