package player;

/** The player's playback-thread side; messages for other threads are delivered in its name (a_2 case 20). */
public class PlayerInternal {
}
