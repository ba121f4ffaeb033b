// Stand-in for Play Core in-app review: the request and launch are finished tasks (their listeners run on the main looper), successful unless a test sets a request error; launches are kept.
package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class ReviewManager {
    // Test setting: the review request fails with this.
    public static Exception requestError;
    public final List<Activity> launchedOn = new ArrayList<>();

    public Task<ReviewInfo> requestReviewFlow() {
        if (requestError != null) return Tasks.forException(requestError);
        return Tasks.forResult(new ReviewInfo());
    }

    /**
     * Only records the activity; no review dialog appears, unlike the real flow.
     */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launchedOn.add(activity);
        return Tasks.forResult(null);
    }
}
