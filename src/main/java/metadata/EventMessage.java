/*
 * Immutable value of one in-band event: scheme and value identify the event type, duration and id
 * describe this instance, and data is the payload array, stored by reference as given.
 */
package metadata;

/** An in-band event message, emsg (media3 EventMessage role). */
public final class EventMessage {
    public final String scheme;
    public final String value;
    public final long duration;
    public final long id;
    public final byte[] data;

    public EventMessage(String scheme, String value, long duration, long id, byte[] data) {
        this.scheme = scheme;
        this.value = value;
        this.duration = duration;
        this.id = id;
        this.data = data;
    }
}
