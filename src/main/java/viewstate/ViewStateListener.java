/*
 * Two callbacks with no data, one for each visibility state the view enters.
 */
package viewstate;

/** Visibility of an MRAID/rendering view. */
public interface ViewStateListener {
    void onViewHidden();

    void onViewVisible();
}
