package source;

/**
 * A period that reports having prepared.
 */
public interface SourceEvent {
}
