/*
 * Holds process-wide clock state in static fields, shared by every caller that synchronises on
 * lock.
 */
package clock;

/**
 * The offset between server time and the device clock, once synchronised (media3 SntpClient). Read and written under
 * lock, so isSynced and time stay consistent.
 */
public final class ClockSync {
    public static final Object lock = new Object();
    public static boolean isSynced;
    public static long time;

    private ClockSync() {
    }
}
