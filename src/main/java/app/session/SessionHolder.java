/*
 * Pairs the ExoPlayer2 player that RequestSession.findCurrent reads with the RequestSession
 * tracking its periods; both are fixed at construction.
 */
package app.session;

import app.dispatch.RequestContext;
import app.queue.RequestSession;

/** The analytics collector of the ExoPlayer2 copy: the player and its queue tracker. */
public final class SessionHolder {
    public final RequestContext request;
    public final RequestSession session;

    public SessionHolder(RequestContext request, RequestSession session) {
        this.request = request;
        this.session = session;
    }
}
