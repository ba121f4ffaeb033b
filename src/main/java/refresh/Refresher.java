/*
 * A single-method interface, and refresh takes an int reason from the caller.
 */
package refresh;

/** Something that reloads on request (TaskRunnable case 15). */
public interface Refresher {
    void refresh(int reason);
}
