/*
 * Three stage constants tag each error, and the factories choose the stage: withMessage,
 * fromMessage and fromThrowable give INTERNAL with code 0, while loadFailed gives LOAD_FAILED with
 * the load error's own code and message.
 */
package errors;

import com.google.android.gms.ads.LoadAdError;

/** Why an ad failed: the stage (type), the network's code and message. */
public class AdError2 {
    public static final int INTERNAL = 0;
    public static final int LOAD_FAILED = 1;
    public static final int SHOW_FAILED = 2;

    public final int type;
    public final int code;
    public final String message;

    public AdError2(int type, int code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    public static AdError2 withMessage(String message) {
        return new AdError2(INTERNAL, 0, message);
    }

    public static AdError2 fromMessage(String message) {
        return withMessage(message);
    }

    /**
     * The message "load" with new IOException("x") gives "load: java.io.IOException: x".
     */
    public static AdError2 fromThrowable(String message, Throwable t) {
        return withMessage(message + ": " + t);
    }

    /** An AdMob load failure, its code and message carried over. */
    public static AdError2 loadFailed(LoadAdError error) {
        return new AdError2(LOAD_FAILED, error.getCode(), error.getMessage());
    }

    @Override
    public String toString() {
        // For example, a stage 1 error with code 3 and message No fill prints AdError2{type=1,
        // code=3, message=No fill}.
        return "AdError2{type=" + type + ", code=" + code + ", message=" + message + "}";
    }
}
