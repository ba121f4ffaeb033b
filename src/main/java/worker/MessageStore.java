/*
 * Appends events in call order under the instance lock; duplicates are kept.
 */
package worker;

import java.util.ArrayList;
import java.util.List;

/** The events the save-message worker has stored, in order. */
public final class MessageStore {
    public final List<Object> events = new ArrayList<>();

    public synchronized void save(Object event) {
        events.add(event);
    }
}
