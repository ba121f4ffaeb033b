/*
 * Two top-level helpers that turn parse failures into false or null instead of throwing.
 */
package db

import android.graphics.Color

/** True for a well-formed http(s) URL with a host. */
fun String.isValidUrl(): Boolean = try {
    // Other protocols such as ftp parse but fail the check; unknown ones throw and are caught
    // below.
    val url = java.net.URL(this)
    (url.protocol == "http" || url.protocol == "https") && !url.host.isNullOrEmpty()
} catch (e: java.net.MalformedURLException) {
    false
}

/** The colour of a "#RRGGBB"/"#AARRGGBB"/name text, or null for null or unparsable text. */
fun parseColorOrNull(text: String?): Int? = try {
    if (text == null) null else Color.parseColor(text)
} catch (e: IllegalArgumentException) {
    null
}
