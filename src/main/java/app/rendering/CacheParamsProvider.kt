/*
 * getCacheParams suspends, so it must be called from a coroutine or suspend function.
 */
package app.rendering

/** Supplies the cache parameters reported for an ad response. */
interface CacheParamsProvider<T> {
    suspend fun getCacheParams(response: T): Map<String, Any>
}
