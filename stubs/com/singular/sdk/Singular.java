// Stand-in for the Singular SDK: keeps the config given to init; tracking state in memory.
package com.singular.sdk;

import android.content.Context;

public final class Singular {
    public static SingularConfig config;
    public static boolean allTrackingStopped;

    public static boolean init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
        return true;
    }

    public static boolean isAllTrackingStopped() {
        return allTrackingStopped;
    }

    public static void resumeAllTracking() {
        allTrackingStopped = false;
    }
}
