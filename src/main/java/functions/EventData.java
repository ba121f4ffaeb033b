package functions;

/**
 * The information a kind-11 wrapper is built with.
 */
public interface EventData {
}
