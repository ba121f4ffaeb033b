package parsing;

/**
 * The subtitle parser factory of BidMachine's media3 copy, as its media-source factory loader holds it.
 */
public interface ConfigSource {
}
