/*
 * Connects Google Play store features to the adapter and event framework. One instance is built
 * lazily, registers itself with ServiceLocator and subscribes to the GooglePlayCore channel when
 * the activity starts. onEvent turns "appUpdate" and review actions into tasks posted on the
 * shared dispatcher. The static openStorePage opens the app's own store listing. onActivityResult
 * saves the outcome of an update flow to preferences once updateInfo has been set.
 */
package com.zalnoren.google;

import update.UpdateInfo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zalnoren.adapter.AdapterBase;
import com.zalnoren.event.ZalnoRenEvent;
import com.zalnoren.util.debug.ZalnoRenDebug;

import update.InAppUpdateHelper;

import plugin.AnalyticsChannel;
import event.EventHub;
import event.EventSubscriber;

import service.ServiceLocator;

import constants.AnalyticsKeys;

import app.device.CommonUtils;

import task.dispatch.DispatchRunnable;

import review.ReviewTask;

import review.Logger;

public class ZalnoRenGooglePlayCoreMgr extends AdapterBase implements EventSubscriber {

    public InAppUpdateHelper updateHelper;
    /**
     * Shared instance, created and registered by getInstance on its first call.
     */
    public static ZalnoRenGooglePlayCoreMgr instance;
    /**
     * Describes the pending update; while it is null, onActivityResult ignores every result.
     */
    public UpdateInfo updateInfo;


    /**
     * Builds the listing URL from the running app's package name and tries the store app first. If
     * no activity resolves that targeted intent, it sends a plain VIEW intent for the same URL so
     * any other handler can open it. storeOpenedKey is passed to setFlag after either start;
     * storeFailedKey is passed only when starting throws ActivityNotFoundException.
     */
    public static void openStorePage(final Activity activity) {
        final String launchAppDetailsUrl = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Uri uri = Uri.parse(launchAppDetailsUrl);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The Play Store app's package, so its own app opens the page.
            intent.setPackage("com.android.vending");
            // resolveActivity returns null when no installed activity in the store package can
            // handle the URL, which selects the fallback intent.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            android.support.v4.media.session.b_2.setFlag(AnalyticsKeys.storeOpenedKey);
        } catch (ActivityNotFoundException e) {
            ZalnoRenDebug.LogE("love_google_play_core", e);
            android.support.v4.media.session.b_2.setFlag(AnalyticsKeys.storeFailedKey);
        }

    }


    /**
     * The first caller builds the instance, logs its version name and registers it under
     * "love_google_play_core"; later calls return that same object.
     */
    public static ZalnoRenGooglePlayCoreMgr getInstance() {
        if (instance == null) {
            instance = new ZalnoRenGooglePlayCoreMgr();
            instance.logVersionName("love_google_play_core", "com.zalnoren.google.play.core.BuildConfig");
            ServiceLocator.getInstance().addAdapters("love_google_play_core", instance);
        }
        return instance;
    }


    @Override
    public final void initActivity() {
        ServiceLocator.getEventHub().subscribe(AnalyticsChannel.GooglePlayCore, this);
        // An appUpdate with null arguments is dispatched only when the "love_firebase" adapter is
        // registered and the channel already has an appUpdate subscription.
        if (ServiceLocator.getInstance().getAdapter("love_firebase") != null) {
            EventHub eventHub = ServiceLocator.getEventHub();
            if (eventHub.isSubscribed(AnalyticsChannel.GooglePlayCore, "appUpdate")) {
                eventHub.dispatch(AnalyticsChannel.GooglePlayCore, "appUpdate", null, null, null);
            }
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // With RESULT_OK, 0 is stored under updateResultKey. Any other result code sets
        // updateFlowKey to true, but only for updateType 0 and only when preferences are
        // available.
        if (updateInfo != null) {
            ZalnoRenDebug.LogD("love_google_play_core", "Update flow failed! Result code: " + resultCode);
            if (resultCode != Activity.RESULT_OK) {
                if (updateInfo.updateType == 0) {
                    SharedPreferences preferences = CommonUtils.getPreferences();
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(AnalyticsKeys.updateFlowKey, true);
                        editor.apply();
                    }
                }
            } else {
                CommonUtils.putIntPref(0, AnalyticsKeys.updateResultKey);
            }
        }
    }

    @Override
    public final void onEvent(ZalnoRenEvent event) {
        // mEventAction must be non-null, because equals is called on it directly.
        if (event.mEventAction.equals("Empty")) {
            com.alibaba.fastjson2.a_2.b(Logger.class, event.getString());
            throw new ClassCastException();
        }

        // Any other action is ignored, and both spellings of the review action post the same
        // ReviewTask.
        switch (event.mEventAction){
            case "appUpdate":
                final String jsonString = event.getString();
                // The event's string payload is passed unchanged to a DispatchRunnable, which runs
                // on the shared dispatcher rather than inside this callback.
                ServiceLocator.getDispatcher().post(new DispatchRunnable(18, this, jsonString));
                break;
            case "gotoReview":
            case "GotoReview":
                ServiceLocator.getDispatcher().post(new ReviewTask(this, 0));
                break;
        }
    }
}
