/*
 * Exposes one shared empty list to Java as a static field.
 */
package coll

/** The shared empty list (Kotlin's EmptyList); typed as a list of nothing, so it fits any list type. */
object EmptyItems {
    @JvmField
    val VALUE: List<Nothing> = emptyList()
}
