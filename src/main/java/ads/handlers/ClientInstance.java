/*
 * Bundles an HTTP engine, its config, a job context and an attribute map, and installs the
 * configured plugins while the client is being built.
 */
package ads.handlers;

import attrs.AttributeMap;
import engine.Engine;
import fn.UnaryFunction;
import jobs.BaseJob;
import kotlin.coroutines.CoroutineContext;

/**
 * The HTTP client (Ktor HttpClient role), also the scope plugins install into. Its context holds the client's
 * job; HttpClient(configure) closes the engine when that job completes.
 */
public final class ClientInstance {
    public final Engine engine;
    public final HttpClientConfig config;
    public final CoroutineContext context = new BaseJob();
    // Concurrent, as Ktor's Attributes(concurrent = true).
    public final AttributeMap attributes = new AttributeMap();

    public ClientInstance(Engine engine, HttpClientConfig config) {
        this.engine = engine;
        this.config = config;
        // Each configured plugin is installed into this client, in the order it was first registered.
        for (Object handler : config.getPluginHandlers().values()) {
            ((UnaryFunction) handler).invoke(this);
        }
    }
}
