/*
 * A Runnable dispatching on the selector. Only selector 0 acts, and other selectors do nothing
 * because the switch has no default. It asks the review manager for a review flow asynchronously.
 * When the request completes, it either launches the flow on the same activity or logs the failure
 * and opens the store page.
 */
package review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.zalnoren.google.ZalnoRenGooglePlayCoreMgr;
import com.zalnoren.util.debug.ZalnoRenDebug;

/**
 * R8-merged task; the selector picks the work. 0: the Play in-app review flow on the manager's activity.
 */
public final class ReviewTask implements Runnable {
    public final Object target;
    public final int selector;

    public ReviewTask(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0: {
                Activity activity = ((ZalnoRenGooglePlayCoreMgr) target).getActivity();
                ReviewManager reviewManager = ReviewManagerFactory.create(activity);
                // The listener runs later, so activity and reviewManager are captured as
                // effectively final locals.
                reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
                    if (task.exception == null) {
                        reviewManager.launchReviewFlow(activity, task.result);
                    } else {
                        // Without a review flow the user is sent to the store page instead.
                        ZalnoRenDebug.LogE("love_google_play_core", task.exception);
                        ZalnoRenGooglePlayCoreMgr.openStorePage(activity);
                    }
                });
                break;
            }
        }
    }
}
