/*
 * Holds the two timestamps of one metadata sample, both in microseconds.
 */
package buffers;

/**
 * A metadata sample handed to a decoder: timeUs is its subsample offset and positionUs its sample time.
 */
public class MetadataBuffer {
    public long timeUs;
    public long positionUs;
}
