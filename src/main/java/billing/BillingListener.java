/*
 * Adapts consent callbacks to actions chosen by selector. Only selector 20 is handled; every other
 * value returns without effect. The message text is never read, and the code is only logged. Init
 * receives a new AppAdListener whenever the initialized check lets it through.
 */
package billing;

import callback.ConsentCallback;

import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.zentafen.livetilestar.zalnoren.AppAdListener;

/**
 * Callbacks the activity hands out; the selector picks the role.
 */
public final class BillingListener implements ConsentCallback {
    public final Object target;
    public final int selector;

    public BillingListener(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void onCallBack(int code, String msg) {
        switch (selector) {
            case 20:
                // The start-up consent flow (AppActivity): once it answers, the MAX module ("love_ad") starts,
                // with the consent it reads; later answers find it started.
                ZalnoRenDebug.LogD("love_google_cmp", "CMP result:", String.valueOf(code));
                if (!ZalnoRenApplovinMaxMgr.getInstance().isInitialized) {
                    ZalnoRenApplovinMaxMgr.Init(new AppAdListener());
                }
                return;
        }
    }
}
