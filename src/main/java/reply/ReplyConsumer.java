/*
 * A single-method receiver for an untyped value, the counterpart of ReplyCallable.
 */
package reply;

/** Receives a produced value on the caller's handler. */
public interface ReplyConsumer {
    void accept(Object value);
}
