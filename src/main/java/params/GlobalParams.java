/*
 * A single static map shared across the process; HashMap has no synchronization, so concurrent
 * writers need outside locking.
 */
package params;

import java.util.HashMap;

/**
 * Parameters that go with every ThinkingData event (the local and cluster regions); null until AppActivity sets
 * the first one.
 */
public final class GlobalParams {
    public static HashMap<String, Object> params;
}
