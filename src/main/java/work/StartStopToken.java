/*
 * There is no equals override, so two tokens for the same id compare unequal.
 */
package work;

import model.WorkGenerationalId;

/** The token of one started run of a work spec, kept until it stops. */
public final class StartStopToken {
    public final WorkGenerationalId id;

    public StartStopToken(WorkGenerationalId id) {
        this.id = id;
    }
}
