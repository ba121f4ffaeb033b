package fetch;

/**
 * The callback of an Amazon (APS) bid request, run by the Amazon module when the bid is back.
 */
public interface IdFetchTask extends Runnable {
}
