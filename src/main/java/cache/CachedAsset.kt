package cache

import java.util.Date
import kotlin.time.Duration

/** What is known about one cached creative asset. */
class CachedAsset(
    val size: Long,
    val mime: String,
    val frequency: Int,
    val createdDate: Date,
    val lastUsedDate: Date,
    val ping: Duration,
    val downloadTime: Duration,
)
