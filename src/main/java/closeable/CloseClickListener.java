/*
 * Single-method listener called when a close button is clicked.
 */
package closeable;

/** A click on a close button. */
public interface CloseClickListener {
    void onCloseClick();
}
