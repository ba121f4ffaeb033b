// Stand-in for BidMachine SDK internals (obfuscated names kept): holds an event tracker that keeps the events started.
package io.bidmachine;

import java.util.ArrayList;
import java.util.List;

public class r0 {
    public final Tracker c = new Tracker();

    public static class Tracker {
        public final List<TrackEventType> events = new ArrayList<>();

        public void eventStart(TrackEventType type, Object extra) {
            events.add(type);
        }
    }
}
