// Stand-in for Play Core in-app review: the request and launch complete successfully on the main looper; launches are kept.
package com.google.android.play.core.review;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.List;

public class ReviewManager {
    public final List<Activity> launchedOn = new ArrayList<>();

    public Task<ReviewInfo> requestReviewFlow() {
        return complete(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launchedOn.add(activity);
        return complete(null);
    }

    private static <T> Task<T> complete(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.trySetResult(result));
        return source.getTask();
    }
}
