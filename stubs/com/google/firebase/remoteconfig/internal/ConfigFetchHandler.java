// Stand-in for Firebase Remote Config internals: fetch step that completes at once.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ConfigFetchHandler {
    public static class FetchResponse {
    }

    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer container) {
        TaskCompletionSource<FetchResponse> source = new TaskCompletionSource<>();
        source.trySetResult(response);
        return source.getTask();
    }
}
