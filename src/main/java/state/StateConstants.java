package state;

/** Platform flags of the HTTP client (Ktor PlatformUtils role). */
public final class StateConstants {
    // Development mode is off in the app.
    public static final boolean IS_DEVELOPMENT_MODE = false;
}
