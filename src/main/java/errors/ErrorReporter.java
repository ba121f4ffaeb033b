/*
 * The log line joins the code and the map, for example "ONE_DT_GENERAL_ERROR {reason=timeout}";
 * null details print as null.
 */
package errors;

import android.util.Log;

import java.util.Map;

/** Reports a Digital Turbine error; nothing is sent from here, so it is logged. */
public final class ErrorReporter {
    public static void report(ErrorCode code, Map<String, String> details) {
        Log.e("IgniteErrorReporter", code + " " + details);
    }
}
