package layout;

/** A measured node (Compose Measured role). */
public interface Measured {
    // The measured size, packed in a long.
    long getPackedSize();
}
