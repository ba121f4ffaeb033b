/*
 * Gives each call its own job, created with the context and never replaced, since the field is
 * final.
 */
package call;

import jobs.SettableJob;

/** The context of one HTTP call: the job that ends with the call. */
public final class CallContext {
    public final SettableJob job = new SettableJob();
}
