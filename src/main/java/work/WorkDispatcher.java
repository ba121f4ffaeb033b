/*
 * Holds one Starter. Starter.handle takes the run's WorkToken plus runtime extras of any type.
 */
package work;

/** Starts work through its delegate (WorkManager's launcher over the processor). */
public final class WorkDispatcher {
    public final Starter delegate;

    public WorkDispatcher(Starter delegate) {
        this.delegate = delegate;
    }

    public interface Starter {
        void handle(WorkToken token, Object runtimeExtras);
    }
}
