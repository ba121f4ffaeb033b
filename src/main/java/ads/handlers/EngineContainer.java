package ads.handlers;

/** An HTTP engine implementation the client factory can find (Ktor HttpClientEngineContainer role). */
public interface EngineContainer {
}
