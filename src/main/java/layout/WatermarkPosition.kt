package layout

/** Where the watermark sits. */
enum class WatermarkPosition { TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_CENTER, BOTTOM_RIGHT, BOTTOM_LEFT }
