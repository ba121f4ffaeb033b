/*
 * Only holds the Handler whose thread the work is posted to; the field is final, so it is never
 * replaced.
 */
package dispatch;

import android.os.Handler;

/** A coroutine dispatcher that runs work on a Handler's thread (kotlinx HandlerContext role). */
public final class HandlerDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
