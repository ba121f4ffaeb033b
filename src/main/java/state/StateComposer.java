package state;

/**
 * The composer a composable is called with (Compose Composer).
 */
public interface StateComposer {
}
