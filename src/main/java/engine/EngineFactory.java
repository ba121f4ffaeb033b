/*
 * The single shared instance is created when the class is first loaded.
 */
package engine;

/** The Android engine factory (Ktor's Android object). */
public final class EngineFactory {
    public static final EngineFactory instance = new EngineFactory();
}
