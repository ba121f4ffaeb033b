/*
 * Both defaults do nothing, and invoke returns null, so an implementer that overrides only one
 * still satisfies the other.
 */
package events;

import com.zalnoren.event.ZalnoRenEvent;

/**
 * Two roles under one name: a function of no arguments (invoke), and a module that receives the events of its
 * channel on the event hub (handleEvent). Each implementer overrides the one it serves.
 */
public interface EventHandler {
    default Object invoke() {
        return null;
    }

    default void handleEvent(ZalnoRenEvent event) {
    }
}
