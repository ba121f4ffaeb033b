/*
 * Mutable position and size record that serves as both Coordinates and Measured, returning its
 * packed longs unchanged.
 */
package node;

import layout.Coordinates;
import layout.Measured;

/** A layout node's coordinator (Compose NodeCoordinator role): where it sits in the root and its measured size. */
public class NodeCoordinates implements Coordinates, Measured {
    // Packed Offset of the origin in the root.
    public long position;
    // Width in the low 32 bits, height in the high 32.
    public long packedSize;

    @Override
    public long positionInRoot() {
        return position;
    }

    @Override
    public long getPackedSize() {
        // Example: width 100 and height 50 pack as (50L << 32) | 100.
        return packedSize;
    }
}
