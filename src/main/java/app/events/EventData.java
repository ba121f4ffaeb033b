package app.events;

/** InMobi event payload, only passed through DispatchRunnable to l1_2. */
public final class EventData {
}
