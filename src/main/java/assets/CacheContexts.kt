package assets

import cache.CacheContext
import java.io.File

/** The asset cache of a rendering source's cache directory. */
fun createCacheContext(cacheConfig: File): CacheContext = CacheContext(cacheConfig)
