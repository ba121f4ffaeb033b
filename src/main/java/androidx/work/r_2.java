package androidx.work;

/** WorkManager's logger accessor: d() gives the logger, a(tag, message) logs at debug level. */
public final class r_2 {
    private static final r_2 INSTANCE = new r_2();

    public static r_2 d() {
        return INSTANCE;
    }

    public void a(String tag, String message) {
        Logger.get().debug(tag, message);
    }
}
