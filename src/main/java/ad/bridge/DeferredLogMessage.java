/*
 * Produces a log string only when invoke is called, joining a fixed command or callback label with
 * the stored argument, so the text is built only if a caller asks for it.
 */
package ad.bridge;

import com.inmobi.media.gi;

import events.EventHandler;

// Builds a log message on demand; the type selects the message format.
public final class DeferredLogMessage implements EventHandler {
    public final int type;
    public final String arg;

    /**
     * The constructor takes the argument first and the type second, the reverse of the field
     * order.
     */
    public DeferredLogMessage(String arg, int type) {
        this.type = type;
        this.arg = arg;
    }

    @Override // events.EventHandler
    public final Object invoke() {
        // Types 0 and 8 both give the handleJsCommand label, type 7 returns the argument
        // unchanged, and any other value, negatives included, falls to the default branch; e.g.
        // type 2 with arg "x" gives "Callback - onOpen: x".
        switch (this.type) {
            case 0:
                return "handleJsCommand - " + this.arg;
            case 1:
                return "Callback - onExpand: " + this.arg;
            case 2:
                return "Callback - onOpen: " + this.arg;
            case 3:
                return "Callback - onOpenPrivacySheet: " + this.arg;
            case 4:
                return "Callback - onStorePicture: " + this.arg;
            case 5:
                return "Callback - onPlayVideo: " + this.arg;
            case 6:
                return "Callback - onCalendarEvent: " + this.arg;
            case 7:
                return this.arg;
            case 8:
                return "handleJsCommand - " + this.arg;
            default:
                return gi.l(this.arg);
        }
    }
}
