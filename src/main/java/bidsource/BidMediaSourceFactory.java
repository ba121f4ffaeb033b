package bidsource;

/**
 * A media-source factory of BidMachine's media3 copy.
 */
public interface BidMediaSourceFactory {
}
