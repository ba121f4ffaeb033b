/*
 * An immutable pair of thresholds. @JvmField exposes defaultParams to Java as one shared static
 * field.
 */
package visibility

/** When an ad counts as visible: the share of it on screen and for how long. */
class VisibilityParams(val visiblePercent: Int, val visibleTimeMs: Long) {
    companion object {
        /** The IAB display standard: half of the ad for one second. */
        @JvmField
        val defaultParams = VisibilityParams(50, 1000L)
    }
}
