// Stand-in for Firebase Sessions internals: encodes a session event (to nothing here).
package com.google.firebase.sessions;

public class EventGDTLogger {
    public static byte[] a(EventGDTLogger logger, SessionEvent event) {
        return new byte[0];
    }
}
