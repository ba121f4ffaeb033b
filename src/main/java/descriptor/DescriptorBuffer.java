/*
 * Wraps the given byte array as it is, without copying, so writes through either reference show in
 * both.
 */
package descriptor;

/**
 * The descriptor bytes of an elementary stream's entry in a transport-stream program map.
 */
public final class DescriptorBuffer {
    public final byte[] data;

    public DescriptorBuffer(byte[] data) {
        this.data = data;
    }
}
