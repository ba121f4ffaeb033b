/*
 * Public fields with no synchronization; callers fill and read them directly.
 */
package counter;

import com.zalnoren.model.ZalnoRenAnalyticsConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The remote analytics rules by event name, their counters, and the remote flags gm_debug and gm_filter_track.
 */
public final class EventCounterStore {
    /**
     * Several rules may hang under one event name; getConfigs returns null, not an empty list, for
     * an event without rules.
     */
    public final HashMap<String, List<ZalnoRenAnalyticsConfig>> configMap = new HashMap<>();
    /** The TimeType 101 rules, whose counters restart each day. */
    public final ArrayList<ZalnoRenAnalyticsConfig> timedConfigs = new ArrayList<>();
    /** Counts and threshold steps by key, loaded from preferences on first use. */
    public final HashMap<String, Long> counters = new HashMap<>();
    public boolean debug;
    public boolean filterTrack;
    /** User properties from Unity reach the analytics modules while this is on. */
    public boolean trackingEnabled = true;

    /** True once remote rules are loaded. */
    public boolean isActive() {
        // Looks only at configMap, so counters or flags alone keep it false.
        return !configMap.isEmpty();
    }

    public List<ZalnoRenAnalyticsConfig> getConfigs(String eventName) {
        return configMap.get(eventName);
    }
}
