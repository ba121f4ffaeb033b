package progress;

/** Progress callbacks of a BidMachine rendering view; the ones a listener handles come from its other interfaces. */
public interface ProgressListener {
}
