/*
 * A plain list of waiting items, shared by reference; the list itself is never replaced.
 */
package app.pending;

import java.util.ArrayList;

/**
 * Items waiting to be delivered; DispatchRunnable case 14 drops them before it posts its runnable.
 */
public final class PendingQueue {
    public final ArrayList<Object> items = new ArrayList<>();
}
