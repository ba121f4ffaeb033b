package layout

/** A background; content is e.g. an ImageBackground. */
class Background(val content: Any?)
