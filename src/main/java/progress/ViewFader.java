/*
 * Holds the state of a pending fade: the view and anchor may be swapped later, while the animator
 * listener is fixed.
 */
package progress;

import android.animation.Animator;
import android.view.View;

/** A delayed fade-out of a view (TaskRunnable case 4): it fades only while an anchor is set. */
public final class ViewFader {
    public boolean hidePending;
    public View view;
    public Object anchor;
    public final Animator.AnimatorListener fadeListener;

    public ViewFader(View view, Animator.AnimatorListener fadeListener) {
        this.view = view;
        this.fadeListener = fadeListener;
    }
}
