package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @Test
    public void optionsBuilderNeedsBothProperties() {
        assertEquals(new AppUpdateOptions(1), AppUpdateOptions.builder(1).build());
        assertEquals("AppUpdateOptions{appUpdateType=1, allowAssetPackDeletion=false}", new AppUpdateOptions(1).toString());
        AppUpdateOptionsBuilder builder = new AppUpdateOptionsBuilder();
        builder.flags = 1;
        IllegalStateException e = assertThrows(IllegalStateException.class, builder::build);
        assertEquals("Missing required properties: allowAssetPackDeletion", e.getMessage());
    }

    @Test
    public void theUpdateFlowStartsOnceForTheChosenType() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PendingIntent flexible = PendingIntent.getActivity(activity, 1, new Intent("flexible"), PendingIntent.FLAG_IMMUTABLE);
        AppUpdateIntents intents = new AppUpdateIntents(2, 0, 0, flexible, null, null, null);
        AppUpdateManager.startUpdateFlow(intents, activity, AppUpdateOptions.builder(0).build());
        ShadowActivity shadow = shadowOf(activity);
        assertNull(shadow.getLastIntentSenderRequest());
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
        Task task = manager.requestUpdateInfo2();
        for (int i = 0; i < 50 && !task.complete; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(task.complete);
        assertEquals(-9, ((InstallException) task.exception).errorCode);
    }
}
