/*
 * Immutable pair of MRAID orientation settings, with forceOrientation held as an int code;
 * toString prints both fields for logging.
 */
package mraid;

/** MRAID orientation properties: whether the ad lets the orientation change, and the orientation it forces. */
public class OrientationProperties {
    public final boolean allowOrientationChange;
    public final int forceOrientation;

    public OrientationProperties(boolean allowOrientationChange, int forceOrientation) {
        this.allowOrientationChange = allowOrientationChange;
        this.forceOrientation = forceOrientation;
    }

    @Override
    public String toString() {
        return "OrientationProperties{allowOrientationChange=" + allowOrientationChange + ", forceOrientation=" + forceOrientation + "}";
    }
}
