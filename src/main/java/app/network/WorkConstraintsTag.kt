/*
 * Exposes one log tag, built with WorkManager's Logger prefixing, as a static field for Java
 * callers.
 */
package app.network

import androidx.work.Logger

@JvmField
val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
