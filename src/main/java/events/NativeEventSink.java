package events;

/** Where a native ad's click and impression events go (a NativeEventListener). */
public interface NativeEventSink {
}
