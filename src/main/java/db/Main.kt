/*
 * One shared instance, reached as Main.instance from Java; io hands out Dispatchers.IO.
 */
package db

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the ad SDK runs its work on. */
class Main private constructor() {
    fun io(): CoroutineDispatcher = Dispatchers.IO

    companion object {
        @JvmField
        val instance = Main()
    }
}
