package app.events;

/** InMobi event handler value, only passed through DispatchRunnable to l1_2. */
public final class EventHandler {
}
