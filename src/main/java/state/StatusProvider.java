/*
 * One call that returns the current status as a plain object.
 */
package state;

/** Supplies a status (DispatchRunnable case 15 hands it to a StatusCallback). */
public interface StatusProvider {
    Object getStatus();
}
