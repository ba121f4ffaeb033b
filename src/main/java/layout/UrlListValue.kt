package layout

/** An asset value given as a list of URLs. */
class UrlListValue(val urls: List<String>)
