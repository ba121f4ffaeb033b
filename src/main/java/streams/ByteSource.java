package streams;

/**
 * A source of bytes a wrapper can be built over.
 */
public interface ByteSource {
}
