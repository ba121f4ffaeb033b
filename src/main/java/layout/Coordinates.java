package layout;

/** A laid-out node's place (Compose LayoutCoordinates role). */
public interface Coordinates {
    // The node's origin in the root, as a packed Offset.
    long positionInRoot();
}
