/*
 * Wraps one image whose asset source gives where it loads from.
 */
package layout

/** A background showing an image. */
class ImageBackground(val image: Image) {
    class Image(val source: AssetSource)
}
