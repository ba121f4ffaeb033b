package billing;

import callback.ConsentCallback;

import com.zalnoren.util.debug.ZalnoRenDebug;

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
                // The start-up consent flow (AppActivity); nothing waits on it.
                ZalnoRenDebug.LogD("love_google_cmp", "CMP result:", String.valueOf(code));
                return;
        }
    }
}
