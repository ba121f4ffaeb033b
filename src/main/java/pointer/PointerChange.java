/*
 * An immutable record of one pointer between two events. It pairs the current uptime, position and
 * down state with the previous ones, so consumers can derive movement, presses and releases.
 */
package pointer;

import java.util.List;

/** One pointer's change between two input events (Compose PointerInputChange). */
public final class PointerChange {
    public final long id;
    public final long uptime;
    /**
     * An offset packed into one long, like previousPosition.
     */
    public final long position;
    public final boolean down;
    public final long previousUptime;
    public final long previousPosition;
    /**
     * down false with previousDown true marks a release.
     */
    public final boolean previousDown;
    public final int type;
    public final List<?> historical;
    public final long scrollDelta;

    public PointerChange(long id, long uptime, long position, boolean down, long previousUptime, long previousPosition,
                         boolean previousDown, int type, List<?> historical, long scrollDelta) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.down = down;
        this.previousUptime = previousUptime;
        this.previousPosition = previousPosition;
        this.previousDown = previousDown;
        this.type = type;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
    }
}
