/*
 * Finds a cached creative asset by hashing its URL into a file name inside the directory. The
 * CachedAsset is then built from the file's size, its modification time and a MIME type guessed
 * from the URL.
 */
package cache

import java.io.File
import java.net.URLConnection
import java.security.MessageDigest
import java.util.Date
import kotlin.time.Duration

/** Looks creative assets up in the cache directory, where each is stored under the MD5 of its URL. */
class CacheContext(private val directory: File) {
    /** Null when the URL is not cached. The file alone records no timings or uses, so those read as none and one. */
    suspend fun getCachedAsset(url: String): CachedAsset? {
        val file = File(directory, md5(url))
        // A directory or a missing entry under the hashed name both count as not cached.
        if (!file.isFile) return null
        val modified = Date(file.lastModified())
        // The query string is cut off, so the type is guessed from the path alone, with
        // octet-stream as the fallback.
        val mime = URLConnection.guessContentTypeFromName(url.substringBefore('?')) ?: "application/octet-stream"
        return CachedAsset(file.length(), mime, 1, modified, modified, Duration.ZERO, Duration.ZERO)
    }

    /**
     * Each digest byte becomes two lowercase hex digits, so every file name is 32 characters long.
     */
    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
