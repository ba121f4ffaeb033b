// Stand-in for Play Core in-app review: one shared manager, so a test can read its launches.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager instance;

    public static synchronized ReviewManager create(Context context) {
        if (instance == null) instance = new ReviewManager();
        return instance;
    }
}
