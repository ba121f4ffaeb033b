package session;

/**
 * A session handed to a wrapper's attach hooks.
 */
public interface SessionHandle {
}
