/*
 * Checks the in-app update client: AppUpdateOptions and its builder, starting the update flow from
 * an AppUpdateIntents through an activity, and requesting update info from the store's update
 * service over a bound binder. The service tests poll with short sleeps because binding and
 * requests happen off the test thread. Idling the main looper between sleeps lets callbacks posted
 * there run. StoreService is registered as the binder Robolectric returns for the bind intent, and
 * it only records the calls that reach it.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallException;

import ipc.ServiceConnector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @Test
    public void optionsBuilderNeedsBothProperties() {
        // Options built with type 1 equal those from the one-argument constructor, whose toString
        // shows allowAssetPackDeletion defaulting to false.
        assertEquals(new AppUpdateOptions(1), AppUpdateOptions.builder(1).build());
        assertEquals("AppUpdateOptions{appUpdateType=1, allowAssetPackDeletion=false}", new AppUpdateOptions(1).toString());
        AppUpdateOptionsBuilder builder = new AppUpdateOptionsBuilder();
        builder.flags = 1;
        // Only flags is set on the bare builder, so build fails and names allowAssetPackDeletion
        // as the missing property.
        IllegalStateException e = assertThrows(IllegalStateException.class, builder::build);
        assertEquals("Missing required properties: allowAssetPackDeletion", e.getMessage());
    }

    @Test
    public void theUpdateFlowStartsOnceForTheChosenType() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PendingIntent flexible = PendingIntent.getActivity(activity, 1, new Intent("flexible"), PendingIntent.FLAG_IMMUTABLE);
        // Only the fourth slot holds an intent, the flexible one; the other three are null.
        AppUpdateIntents intents = new AppUpdateIntents(2, 0, 0, flexible, null, null, null);
        AppUpdateManager.startUpdateFlow(intents, activity, AppUpdateOptions.builder(0).build());
        ShadowActivity shadow = shadowOf(activity);
        assertNull(shadow.getLastIntentSenderRequest());
        // Type 0 records no intent sender request, while type 1 starts the flexible PendingIntent
        // for a result with request code 99007 and then marks flowStarted.
        AppUpdateManager.startUpdateFlow(intents, activity, AppUpdateOptions.builder(1).build());
        ShadowActivity.IntentSenderRequest request = shadow.getLastIntentSenderRequest();
        assertNotNull(request);
        assertEquals(99007, request.requestCode);
        assertTrue(intents.flowStarted);
    }

    @Test
    public void withoutTheStoreServiceTheInfoRequestFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdateManager manager = new AppUpdateManager(new AppUpdateService(activity), activity);
        Task task = manager.requestUpdateInfo();
        // Nothing is registered for the bind intent here, so binding fails; the loop waits up to
        // 50 × 20 ms = 1 s for the task to complete with an InstallException.
        for (int i = 0; i < 50 && !task.complete; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(task.complete);
        assertEquals(-9, ((InstallException) task.exception).errorCode);
    }

    /** The store's update service as a bound binder; it keeps each request. */
    static final class StoreService extends Binder implements ServiceConnector.RemoteService {
        /**
         * Copy-on-write, so the test thread can poll the list while requests are added from
         * another thread.
         */
        final List<Object[]> requests = new CopyOnWriteArrayList<>();

        @Override
        public void requestUpdateInfo(String packageName, Bundle extras, AppUpdateCallbackStub callback) {
            requests.add(new Object[] {packageName, extras, callback});
        }
    }

    @Test
    public void infoRequestsReachTheBoundStoreServiceWithTheInstalledVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoreService store = new StoreService();
        Intent bind = new Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE").setPackage("com.android.vending");
        // Binding the store's update intent now yields this StoreService as the connected binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "UpdateService"), store);
        AppUpdateManager manager = new AppUpdateManager(new AppUpdateService(app), app);

        Task first = manager.requestUpdateInfo();
        // The first request binds the service; idling the main looper delivers the connection, so
        // the queued request reaches the service.
        for (int i = 0; i < 50 && store.requests.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once bound, a second request goes straight to the service.
        manager.requestUpdateInfo();
        // This loop does not idle the main looper, so the second request must reach the already
        // bound service without it.
        for (int i = 0; i < 50 && store.requests.size() < 2; i++) {
            Thread.sleep(20);
        }

        assertEquals(2, store.requests.size());
        Object[] request = store.requests.get(0);
        assertEquals(app.getPackageName(), request[0]);
        // Each request carries the app's package name and a Bundle holding the installed version
        // code, which is 1 here.
        assertEquals(1L, ((Bundle) request[1]).getLong("installed.version.code"));
        AppUpdateCallbackStub callback = (AppUpdateCallbackStub) request[2];
        // queryLocalInterface returns the callback itself, which shows it is a Binder attached
        // under the update-service callback descriptor.
        assertEquals(callback, callback.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback"));
        // The answer is the service's to give through the callback.
        assertFalse(first.complete);
    }
}
