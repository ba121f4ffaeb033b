// Stand-in for BidMachine's protobuf models: a rendering configuration, its phases and their events, as plain values.
package io.bidmachine.protobuf.rendering;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Rendering {
    /**
     * One shared default whose public fields can be written, so a change shows in every later
     * getDefaultInstance call; a protobuf default instance cannot be changed.
     */
    private static final Rendering DEFAULT = new Rendering();

    /**
     * Unset fields here are null, whereas protobuf getters give the default message, enum value or
     * empty string.
     */
    public WatermarkConfiguration watermarkConfiguration;
    public Object viewabilityConfiguration;
    public Orientation orientation;
    public Object background;
    public Map<String, String> customParamsMap = new HashMap<>();
    public CacheType cacheType;
    public List<Phase> phasesList = new ArrayList<>();

    public static Rendering getDefaultInstance() {
        return DEFAULT;
    }

    public enum Orientation {
        ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE, ORIENTATION_SYSTEM, ORIENTATION_INVALID, UNRECOGNIZED
    }

    public enum CacheType {
        CACHE_TYPE_FULL_LOAD, CACHE_TYPE_PARTIAL_LOAD, CACHE_TYPE_STREAM_LOAD, CACHE_TYPE_INVALID, UNRECOGNIZED
    }

    public static final class WatermarkConfiguration {
        public WatermarkAlgorithm algorithm;
        public WatermarkPayloadType payloadType;
        public String baseColorRgb;
        public WatermarkLocation location;
    }

    public static final class Phase {
        private static final Phase DEFAULT = new Phase();

        public int sequence;
        public Object background;
        public List<Object> animationsList = new ArrayList<>();
        public List<String> stateGroupsList = new ArrayList<>();
        public Map<String, String> customParamsMap = new HashMap<>();
        public String backgroundColor;
        public List<Object> adsList = new ArrayList<>();
        public List<Object> controlsList = new ArrayList<>();
        public List<Event> eventsList = new ArrayList<>();
        public List<Method> methodsList = new ArrayList<>();

        public static Phase getDefaultInstance() {
            return DEFAULT;
        }

        public static final class Method {
            public String name;
        }

        public static final class Event {
            private static final Event DEFAULT = new Event();

            public EventName name;
            public String source;
            public List<Object> tasksList = new ArrayList<>();

            public static Event getDefaultInstance() {
                return DEFAULT;
            }

            public enum EventName {
                EVENT_NAME_ON_IMPRESSION, EVENT_NAME_ON_BILLABLE_IMPRESSION, EVENT_NAME_ON_CLICK, EVENT_NAME_ON_PROGRESS,
                EVENT_NAME_ON_NAVIGATE, EVENT_NAME_ON_MUTE, EVENT_NAME_ON_UNMUTE, EVENT_NAME_ON_PAUSE, EVENT_NAME_ON_RESUME,
                EVENT_NAME_ON_SKIP, EVENT_NAME_ON_CLOSE, EVENT_NAME_ON_START, EVENT_NAME_ON_FIRST_QUARTILE,
                EVENT_NAME_ON_MIDPOINT, EVENT_NAME_ON_THIRD_QUARTILE, EVENT_NAME_ON_COMPLETE, EVENT_NAME_ON_USE_CUSTOM_CLOSE,
                EVENT_NAME_ON_SCHEDULED, EVENT_NAME_ON_EXPAND, EVENT_NAME_ON_COLLAPSE, EVENT_NAME_ON_CLICK_RESOLVED
            }
        }
    }
}
