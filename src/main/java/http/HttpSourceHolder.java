package http;

/**
 * The data-source factory of BidMachine's media3 copy.
 */
public interface HttpSourceHolder {
}
