package mapping

/** State shared while mapping the view components of one rendering: one instance serves every phase. */
class ViewMappingContext(val baseTextSize: Int, val rtl: Boolean)
