/*
 * Static helpers for logging formatted messages and for turning IAB errors into AdError values.
 */
package sdk

import android.util.Log
import errors.IabError

/** The ad SDK's log and error helpers. */
object SdkUtils {
    // The message is String.format(format, args); an error goes to Log.e, anything else to Log.d.
    @JvmStatic
    fun log(tag: String, format: String, isError: Boolean, vararg args: Any?) {
        // Formatting uses the default locale, and a format that does not match its arguments
        // throws before anything is logged.
        val message = String.format(format, *args)
        if (isError) Log.e(tag, message) else Log.d(tag, message)
    }

    // Keeps the IAB error's code and message.
    @JvmStatic
    fun toError(error: IabError): AdError = AdError(error.code, error.message)
}
