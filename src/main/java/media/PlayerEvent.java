package media;

/** A player event handed to the listeners of an EventListenerHub. */
public interface PlayerEvent {
}
