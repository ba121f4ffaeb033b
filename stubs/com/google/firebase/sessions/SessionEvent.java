// Stand-in for Firebase Sessions internals: session event value.
package com.google.firebase.sessions;

public class SessionEvent {
}
