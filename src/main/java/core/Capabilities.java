/*
 * ORs the four values unshifted, so each must already occupy its own bits: 0b01 and 0b10 give
 * 0b11.
 */
package core;

/** Renderer capability flags packed in an int (media3 RendererCapabilities.create role); each part is its own bit field. */
public final class Capabilities {
    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAccelerationSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAccelerationSupport;
    }
}
