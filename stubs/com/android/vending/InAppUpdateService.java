// Stand-in for the Play Store's in-app update service (bound with "com.google.android.play.core.install.BIND_UPDATE_SERVICE"): answers each update-info request with "no update available" unless a test sets an available update's intents; keeps the packages asked about.
package com.android.vending;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;

import app.update.AppUpdateCallbackStub;

import ipc.ServiceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InAppUpdateService extends Binder implements ServiceConnector.RemoteService {
    // Test settings: an available update's flows; while both are null no update is available.
    public static PendingIntent flexibleIntent;
    public static PendingIntent immediateIntent;
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void requestUpdateInfo(String packageName, Bundle extras, AppUpdateCallbackStub callback) {
        requests.add(packageName);
        Bundle answer = new Bundle();
        // Play Core's UpdateAvailability: 1 not available, 2 available; "blocking" is the immediate flow.
        answer.putInt("update.availability", flexibleIntent == null && immediateIntent == null ? 1 : 2);
        answer.putParcelable("blocking.intent", immediateIntent);
        answer.putParcelable("nonblocking.intent", flexibleIntent);
        callback.onUpdateResult(answer);
    }
}
