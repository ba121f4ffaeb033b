package mediacore.source;

/**
 * A byte range of a resource (media3 RangedUri); length -1 runs to the end.
 */
public class UriRange {
    public final String referenceUri;
    public final long start;
    public final long length;

    public UriRange(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }
}
