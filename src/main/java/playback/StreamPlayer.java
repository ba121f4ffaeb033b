/*
 * Declares the read-only player state a wrapper consults: position, timeline wrapping, ad state
 * and allowed commands. Calling checkThread first makes a wrong-thread caller fail before any
 * state is read.
 */
package playback;

import android.util.SparseBooleanArray;

import media.Timeline;

/**
 * The player calls a wrapper makes on itself (media3 Player). Positions are in milliseconds; repeat modes 0 off, 1
 * one, 2 all.
 */
public interface StreamPlayer {
    /**
     * Throws unless called on the player's application thread.
     */
    void checkThread();

    Timeline currentTimeline();

    int currentItemIndex();

    Commands getAvailableCommands();

    boolean isPlayingAd();

    int getRepeatMode();

    boolean getShuffleEnabled();

    long currentPosition();

    /**
     * The current item's duration, -9223372036854775807 when unknown.
     */
    long duration();

    long getMaxSeekToPreviousMs();

    /**
     * The commands the player accepts now: bit n of flags is set for command n.
     */
    final class Commands {
        public final Flags flags = new Flags();

        public static final class Flags {
            /**
             * Keyed by command number. An absent key reads as false, so a command counts as
             * available only when its bit was set.
             */
            public final SparseBooleanArray bits = new SparseBooleanArray();
        }
    }
}
