package viewability

/** The OMID viewability parameters of a rendering; null when the configuration is missing. */
fun parseViewability(viewabilityConfiguration: Any?): Any? = viewabilityConfiguration
