package core;

/**
 * Base of the app's events.
 */
public class EventBase {
}
