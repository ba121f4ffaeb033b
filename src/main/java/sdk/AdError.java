/*
 * An immutable code and message pair. toString shows both and quotes the message, for example
 * AdError{code=3, message='x'}.
 */
package sdk;

/** An error handed to the ad SDK's callbacks: a code and a message. */
public final class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
