/*
 * Wraps a synchronous client user id lookup as a Callable. The id then comes back through the
 * Future of whichever executor runs it, not through a callback.
 */
package cn.thinkingdata.remoteconfig.user;

import java.util.concurrent.Callable;

/** A client user id lookup submitted to the lookup pool. */
public final class ClientUserIdTask implements Callable<String> {
    private final ClientUserManager manager;
    private final String appId;
    private final String accountId;
    private final String distinctId;

    public ClientUserIdTask(ClientUserManager manager, String appId, String accountId, String distinctId) {
        this.manager = manager;
        this.appId = appId;
        this.accountId = accountId;
        this.distinctId = distinctId;
    }

    @Override
    public String call() {
        // Blocks the running pool thread until getClientUserIdSync returns.
        return manager.getClientUserIdSync(appId, accountId, distinctId);
    }
}
