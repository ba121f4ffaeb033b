/*
 * finish only sets the flag; later calls change nothing, and nothing resets it.
 */
package app.tracking;

/** A viewability measurement session of an ad view; it ends once. */
public final class Session {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
