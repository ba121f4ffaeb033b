/*
 * Both fields are final and set once by the constructor; callers read the message when isValid is
 * false.
 */
package dispatch;

/** Outcome of a schema check: valid, or a message with the expected and found table. */
public final class ValidationResult {
    public final boolean isValid;
    public final String expectedFoundMsg;

    public ValidationResult(boolean isValid, String expectedFoundMsg) {
        this.isValid = isValid;
        this.expectedFoundMsg = expectedFoundMsg;
    }
}
