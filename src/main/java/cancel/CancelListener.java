/*
 * Notified when something is cancelled; the single method takes no arguments.
 */
package cancel;

public interface CancelListener {
    void onCancel();
}
