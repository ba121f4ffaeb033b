// Stand-in for Play Core in-app review: the request and launch complete on the main looper, successfully unless a test sets a request error; launches are kept.
package com.google.android.play.core.review;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.List;

public class ReviewManager {
    // Test setting: the review request fails with this.
    public static Exception requestError;
    public final List<Activity> launchedOn = new ArrayList<>();

    public Task<ReviewInfo> requestReviewFlow() {
        return complete(new ReviewInfo(), requestError);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launchedOn.add(activity);
        return complete(null, null);
    }

    private static <T> Task<T> complete(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) source.trySetException(error); else source.trySetResult(result);
        });
        return source.getTask();
    }
}
