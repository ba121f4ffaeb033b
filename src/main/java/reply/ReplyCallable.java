/*
 * Produces one untyped value and may throw any checked exception.
 */
package reply;

/** Produces the value a ReplyConsumer receives. */
public interface ReplyCallable {
    Object call() throws Exception;
}
