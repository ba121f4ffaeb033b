/*
 * A one-method completion callback that receives one untyped result.
 */
package results;

/** A completion callback (TaskRunnable's last branch). */
public interface Callback {
    void onResult(Object result);
}
