package layout

/** How a rendering's assets are loaded before it shows. */
enum class CacheType { FullLoad, PartialLoad, StreamLoad }
