/*
 * Wraps the pointers of one event; the caller's list is kept as passed, so later changes to it
 * show here.
 */
package input;

import java.util.ArrayList;

import pointer.RawPointerData;

/** One input event's pointers (Compose PointerInputEvent). */
public final class InputEvent {
    public final ArrayList<RawPointerData> pointers;

    public InputEvent(ArrayList<RawPointerData> pointers) {
        this.pointers = pointers;
    }
}
