package state;

/** Platform flags of the HTTP client (Ktor PlatformUtils role). */
public final class StateConstants {
    // IS_DEVELOPMENT_MODE: off in the app.
    public static final boolean value = false;
}
