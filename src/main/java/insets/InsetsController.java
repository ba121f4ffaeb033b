/*
 * Pairs a view with a selector. The view can be reassigned, while the selector is fixed when the
 * object is built.
 */
package insets;

import android.view.View;

/** R8-merged insets controllers; the selector picks which. 19: a view's window insets controller from API 30. */
public final class InsetsController {
    public View view;
    public final int selector;

    public InsetsController(View view, int selector) {
        this.view = view;
        this.selector = selector;
    }
}
