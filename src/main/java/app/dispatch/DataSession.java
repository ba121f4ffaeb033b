/*
 * Holds a final reference to the SessionHolder it was built with.
 */
package app.dispatch;

import app.session.SessionHolder;

/** Hands a new ExoPlayer2 period queue to the analytics collector (DispatchRunnable case 0). */
public final class DataSession {
    public final SessionHolder holder;

    public DataSession(SessionHolder holder) {
        this.holder = holder;
    }
}
