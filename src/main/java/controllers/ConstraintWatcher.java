/*
 * Subclasses decide isConstrained; updateCallback turns a state into the met flag.
 */
package controllers;

/** Watches one constraint (battery, storage, network …) and tells its callback whether it is met. */
public abstract class ConstraintWatcher {
    public Object currentValue;
    public Callback callback;

    /** Whether the tracker's state keeps the work from running. */
    protected abstract boolean isConstrained(Object state);

    /**
     * Reports to the callback given as argument, skipping null. A state for which isConstrained
     * returns true sends false; one returning false sends true.
     */
    public void updateCallback(Callback callback, Object state) {
        if (callback != null) {
            // No state known yet counts as not met.
            callback.onConstraintChanged(state != null && !isConstrained(state));
        }
    }

    public interface Callback {
        void onConstraintChanged(boolean met);
    }
}
