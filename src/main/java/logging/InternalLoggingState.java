/*
 * A mutable on/off flag that starts false.
 */
package logging;

/** Whether Moloco's internal logging is on (SwitchCallable case 25 reads it from a system property). */
public final class InternalLoggingState {
    public boolean enabled;
}
