/*
 * Typed lookups over a map fixed at construction.
 */
package response

/** A BidMachine ad response as a bag of named values. */
class ResponseData(private val values: Map<String, Any?>) {
    /**
     * A key stored with a null value also yields the default.
     */
    fun getObject(key: String, defaultValue: Any?): Any? = values[key] ?: defaultValue

    fun getString(key: String): String? = values[key] as? String
}
