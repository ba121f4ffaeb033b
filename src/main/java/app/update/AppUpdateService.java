/*
 * Builds a connector to the Play Store's in-app update service and the extras bundle its requests
 * carry. The constructor wires the connector to the application context and a fixed bind intent.
 * createRequestBundle works for any package name asked.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import common.AdRenderState;

import ipc.ServiceConnector;

/**
 * The Play Core client of the store's in-app update service for this app's package.
 */
public final class AppUpdateService {
    public static final AdRenderState logger = new AdRenderState("AppUpdateService");
    public final ServiceConnector connector;
    public final String packageName;
    public final Context context;

    public AppUpdateService(Context context) {
        // The application context outlives any activity passed in, so the connector never holds
        // one.
        this.context = context.getApplicationContext();
        this.packageName = context.getPackageName();
        // Limiting the intent to the Play Store package means only that app's service can answer
        // the bind.
        Intent intent = new Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE").setPackage("com.android.vending");
        this.connector = new ServiceConnector(this.context, logger, "AppUpdateService", intent);
    }

    /**
     * The request's extras: the version code installed for the asked package.
     */
    public static Bundle createRequestBundle(AppUpdateService service, String packageName) {
        Bundle bundle = new Bundle();
        try {
            // getLongVersionCode exists from API 28.
            bundle.putLong("installed.version.code",
                    service.context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves the key out, and the empty bundle is still returned.
            logger.info("The current version of the app could not be retrieved");
        }
        return bundle;
    }
}
