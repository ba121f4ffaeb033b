package analytics;

/** A schedule value that CallbackDispatcher kind 1 passes through unchanged. */
public final class Schedule {
}
