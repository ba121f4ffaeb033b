/*
 * Keeps the player it listens for, fixed at construction.
 */
package player;

/** The player's own listener on its components (media3 ComponentListener). */
public class ComponentListener {
    public final PlayerImpl player;

    public ComponentListener(PlayerImpl player) {
        this.player = player;
    }
}
