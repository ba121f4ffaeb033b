package data;

/** The payload delivered with a loaded image. */
public class EventData {
}
