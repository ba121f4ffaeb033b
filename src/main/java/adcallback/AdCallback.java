package adcallback;

/** The ad whose creative asked for a URL to be opened (handed to the click handler). */
public interface AdCallback {
}
