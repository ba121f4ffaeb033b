// Stand-in for BidMachine SDK internals (obfuscated names kept): holds an event tracker that ignores the events started.
package io.bidmachine;

public class r0 {
    public final Tracker c = new Tracker();

    public static class Tracker {
        public void eventStart(TrackEventType type, Object extra) {
        }
    }
}
