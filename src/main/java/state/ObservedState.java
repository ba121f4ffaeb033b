package state;

/**
 * A value whose reads are observed (Compose State).
 */
public interface ObservedState {
}
