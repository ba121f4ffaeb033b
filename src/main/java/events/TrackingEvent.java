/*
 * Both interfaces read the same value: invoke() builds the quartile debug text, and
 * invoke(listener) passes the value on as the audio session id.
 */
package events;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import kotlin.jvm.functions.Function0;

/**
 * R8-merged lambdas over one int: 5 is the player's audio-session-id event, 7 to 10 the debug message of the
 * quartile (start, first quartile, midpoint, third quartile) a MediaView reached at value percent.
 */
public final class TrackingEvent implements Function0<Object>, ListenerSet.Event<Player.Listener> {
    private static final String[] QUARTILES = {"start", "firstQuartile", "midpoint", "thirdQuartile"};

    public final int value;
    public final int selector;

    public TrackingEvent(int value, int selector) {
        this.value = value;
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        // The selector minus 7 picks the quartile, so only selectors 7 to 10 fit; selector 8 with
        // value 25 gives "Track MediaView firstQuartile at 25%".
        return "Track MediaView " + QUARTILES[selector - 7] + " at " + value + "%";
    }

    @Override
    public void invoke(Player.Listener listener) {
        // The selector is not checked here; the value always goes to the listener as the session
        // id.
        listener.onAudioSessionIdChanged(value);
    }
}
