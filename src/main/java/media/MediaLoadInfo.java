/*
 * Each instance takes the next value of a shared atomic counter, so ids start at 1.
 */
package media;

import java.util.concurrent.atomic.AtomicLong;

/** The info of one reported load event (media3 LoadEventInfo), with an id unique in the process. */
public final class MediaLoadInfo {
    public static final AtomicLong idSource = new AtomicLong();
    public final long id = idSource.incrementAndGet();
}
