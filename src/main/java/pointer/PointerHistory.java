/*
 * Keeps a pointer's last uptime, on-screen position and pressed state, so the next event's change
 * can be computed against them.
 */
package pointer;

/** The last sample of a pressed pointer (Compose PointerInputData). */
public final class PointerHistory {
    public final long uptime;
    public final long positionOnScreen;
    public final boolean down;

    public PointerHistory(long uptime, long positionOnScreen, boolean down) {
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.down = down;
    }
}
