/*
 * Shared state with no methods of its own: code that drives the child tasks updates the pending
 * count and the gathered track groups, and loaders are stored and looked up by key in store.
 */
package fetch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media.player.MediaPeriodCallback;
import source.TrackGroupArray;

/**
 * Two roles: a period merged from child tasks (media3 MergingMediaPeriod), which counts the children still preparing and
 * gathers their track groups; and a registry of preloading media loaders by key (store.loaders).
 */
public class FetchRegistry {
    public MediaPeriodCallback listener;
    public final List<FetchTask> tasks = new ArrayList<>();
    public int pending;
    public TrackGroupArray trackGroups;
    public final Store store = new Store();

    public static final class Store {
        /**
         * A plain HashMap, so it is not synchronized; keys are matched by equals and hashCode, and
         * a second put under the same key replaces the earlier loader.
         */
        public final Map<Object, Object> loaders = new HashMap<>();
    }
}
