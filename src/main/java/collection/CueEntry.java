package collection;

/**
 * An entry of the immutable caption lists; the lists' shared default entry is one.
 */
public final class CueEntry {
}
