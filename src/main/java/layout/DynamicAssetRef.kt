/*
 * Holds a component's view name, its asset source, two optional asset URLs and its style.
 */
package layout

/** One view component of a phase and the assets it shows. */
class DynamicAssetRef(
    val view: String,
    val assetSource: AssetSource?,
    val fallbackAssetUrl: String?,
    val mediaFilesAssetUrl: String?,
    val style: Style,
) {
    class Style(val background: Background?)
}
