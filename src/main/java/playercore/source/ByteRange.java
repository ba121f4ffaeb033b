/*
 * Passes the reference URI, start and length to UriRange without adding behaviour.
 */
package playercore.source;

import mediacore.source.UriRange;

/**
 * The playercore copy's byte range of a resource.
 */
public class ByteRange extends UriRange {
    public ByteRange(String referenceUri, long start, long length) {
        super(referenceUri, start, length);
    }
}
