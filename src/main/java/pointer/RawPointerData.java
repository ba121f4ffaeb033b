/*
 * An immutable per-pointer input record: local and on-screen positions, uptime, press state,
 * pointer type, earlier batched samples and scroll delta, all fixed at construction. The
 * historical list is stored as given, so it is shared with the caller.
 */
package pointer;

import java.util.List;

/**
 * One pointer of an input event (Compose PointerInputEventData): positions are packed Offsets, type the pointer
 * type, historical the batched earlier samples.
 */
public final class RawPointerData {
    public final long id;
    public final long uptime;
    public final long position;
    public final long positionOnScreen;
    public final boolean down;
    public final int type;
    public final List<?> historical;
    public final long scrollDelta;

    public RawPointerData(long id, long uptime, long position, long positionOnScreen, boolean down, int type,
                          List<?> historical, long scrollDelta) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.positionOnScreen = positionOnScreen;
        this.down = down;
        this.type = type;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
    }
}
