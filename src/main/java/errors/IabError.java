/*
 * Immutable; code 5 with message "Close button clicked" prints as IabError{code=5, message='Close
 * button clicked'}.
 */
package errors;

/** An IAB (MRAID/VAST) error of the BidMachine SDK, e.g. 5 "Close button clicked"; 6 is a skip. */
public class IabError {
    public final int code;
    public final String message;

    public IabError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "IabError{code=" + code + ", message='" + message + "'}";
    }
}
