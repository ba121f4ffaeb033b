package layout

import visibility.VisibilityParams
import watermark.Watermark
import java.util.LinkedList

/** A parsed rendering configuration. */
class RenderingParams(
    val cacheType: CacheType,
    val phases: LinkedList<Phase>,
    val viewability: Any,
    val visibilityParams: VisibilityParams,
    val commonPhase: Phase?,
    val orientation: ScreenOrientation?,
    val background: Background?,
    val watermark: Watermark?,
    val customParams: HashMap<String, String>,
)
