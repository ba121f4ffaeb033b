package analytics;

/** The client a schedule belongs to (CallbackDispatcher kind 1 only checks the type). */
public final class AnalyticsClient {
}
