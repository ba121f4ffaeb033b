/*
 * Thread that makes one VastAdRequest.performLoad call with the context, source string and
 * listener captured at construction, so the load runs off the caller's thread once start() is
 * called.
 */
package vast.core;

import android.content.Context;

import app.ads.bridge.EventBridge;

public final class ConfigLoadThread extends Thread
{
    public final VastAdRequest request;
    public final Context context;
    public final String source;
    public final EventBridge listener;

    public ConfigLoadThread(final VastAdRequest request, final Context context, final String source, final EventBridge listener) {
        this.request = request;
        this.context = context;
        this.source = source;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.request.performLoad(this.context, this.source, this.listener);
    }
}
