package com.moloco.sdk.internal.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Returns a coroutine block that runs [action] while holding this mutex's lock.
 *
 * @param action the suspending action to be executed under the lock.
 */
internal fun <T> Mutex.withLockSuspend(action: suspend () -> T): suspend CoroutineScope.() -> T = {
    withLock {
        // The lock is taken each time the returned block runs, not when it is created.
        action()
    }
}
