package layout

/** The orientation a rendering asks for. */
enum class ScreenOrientation { Portrait, Landscape }
