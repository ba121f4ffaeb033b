/*
 * Holds a client user id lookup's arguments until it runs. With selector 0, run calls the
 * manager's synchronous lookup and passes the result straight to the callback on the same thread.
 * Other selectors do nothing.
 */
package cn.thinkingdata.remoteconfig.user;

/** R8-merged runnables; 0: looks up a client user id on the lookup pool and hands it to the callback. */
public final class ClientUserIdRunnable implements Runnable {
    public final int selector;
    public final ClientUserManager manager;
    public final String appId;
    public final String accountId;
    public final String distinctId;
    public final ClientUserIdCallback callback;

    public ClientUserIdRunnable(ClientUserManager manager, String appId, String accountId, String distinctId,
                                ClientUserIdCallback callback, int selector) {
        this.selector = selector;
        this.manager = manager;
        this.appId = appId;
        this.accountId = accountId;
        this.distinctId = distinctId;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0:
                // The lookup blocks whichever thread runs this. callback must be non-null, or the
                // result is lost to a NullPointerException.
                callback.onResult(manager.getClientUserIdSync(appId, accountId, distinctId));
                break;
            default:
                break;
        }
    }
}
