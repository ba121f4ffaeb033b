package config

import java.io.File

/** Where the rendering's creative assets are cached: the cache directory. */
class RenderingSource(val cacheConfig: File)
