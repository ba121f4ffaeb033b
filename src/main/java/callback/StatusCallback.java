/*
 * One-method callback that receives an untyped status object.
 */
package callback;

/** Receives a status from a StatusProvider. */
public interface StatusCallback {
    void onStatus(Object status);
}
