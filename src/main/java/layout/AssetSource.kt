package layout

/** Where an asset comes from; value is e.g. a UrlListValue. */
class AssetSource(val value: Any?)
