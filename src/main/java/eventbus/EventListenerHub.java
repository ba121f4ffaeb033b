/*
 * Iteration runs over a snapshot of the copy-on-write list, so listeners added or removed during a
 * dispatch take effect on the next one.
 */
package eventbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import media.PlayerEvent;

/** Hands player events to its listeners (media3 ListenerSet). */
public final class EventListenerHub {
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void dispatch(PlayerEvent event) {
        // Listeners are called in insertion order, on the caller's thread.
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public interface Listener {
        void onEvent(PlayerEvent event);
    }
}
