package futures;

/** The outcome of a future that was cancelled. */
public final class CancelledState {
}
