/*
 * Implementers receive each event dispatched on a channel they have subscribed to.
 */
package event;

import com.zalnoren.event.ZalnoRenEvent;

/**
 * A module that receives the events of the channel it subscribed to on the event hub.
 */
public interface EventSubscriber {
    void onEvent(ZalnoRenEvent event);
}
