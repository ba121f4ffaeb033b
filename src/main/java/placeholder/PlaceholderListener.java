/*
 * Callbacks for a placeholder that is closed and for a click on its close button.
 */
package placeholder;

/** Close events of a rendering ad's placeholder. */
public interface PlaceholderListener {
    void onPlaceholderClosed();

    void onCloseClicked();
}
