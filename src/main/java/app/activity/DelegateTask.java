/*
 * Runs one of three view actions for an ActivityDelegate, picked by the action code given at
 * construction. As a Runnable it is meant to be posted, and since it changes views it must run on
 * the thread that owns them.
 */
package app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public final class DelegateTask implements Runnable {
    public final int action;
    public final ActivityDelegate owner;

    public DelegateTask(ActivityDelegate delegate, int action) {
        this.action = action;
        this.owner = delegate;
    }

    @Override
    public final void run() {
        // Action 0 shows the loading view and 1 shows the image view. Any other code hides the
        // loading view (GONE), which does nothing if there is no loading view yet.
        switch (this.action) {
            case 0:
                ActivityDelegate delegate = this.owner;
                // The first run only inflates the loading view and adds it full-size to the
                // content, leaving the visibility it was inflated with; later runs set it VISIBLE.
                if (delegate.loadingView == null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    layoutParams.gravity = 1;
                    delegate.loadingView = LayoutInflater.from(delegate.getActivity()).inflate(2131558666, null);
                    if (delegate.loadingView != null) {
                        delegate.getActivity().addContentView(delegate.loadingView, layoutParams);
                        return;
                    }
                    return;
                }
                delegate.loadingView.setVisibility(0);
                return;
            case 1:
                ActivityDelegate delegate2 = this.owner;
                // Clears the image resource to 0 only on the first run; imageCleared stops later
                // runs from clearing it again.
                if (!delegate2.imageCleared) {
                    delegate2.imageCleared = true;
                    delegate2.imageView.setImageResource(0);
                }
                delegate2.setImageVisible(true);
                return;
            default:
                View view = this.owner.loadingView;
                if (view != null) {
                    view.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
