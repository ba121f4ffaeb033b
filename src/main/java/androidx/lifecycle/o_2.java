/*
 * Declares removeObserver, which subclasses implement to detach a StateObserver.
 */
package androidx.lifecycle;

import compat.StateObserver;

/** A lifecycle whose observers can be removed (app code R8 placed here). */
public abstract class o_2 {
    public abstract void removeObserver(StateObserver observer);
}
