package watermark

import layout.WatermarkPosition

/** The watermark a rendering shows over the ad. */
class Watermark(val watermarkText: String, val backgroundColor: Int, val position: WatermarkPosition)
