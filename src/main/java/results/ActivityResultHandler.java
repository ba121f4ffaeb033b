/*
 * An activity-result callback that dispatches on the kind given at construction, and only kind 9
 * does work. It moves through the permission queue one request at a time: it removes the answered
 * head, pushes the result to Unity as JSON, and then launches the next queued request, if any.
 * Every other kind returns at once.
 */
package results;

import com.zalnoren.service.ZalnoRenPushMessageToUnity;

import java.util.Map;

import locator.ServiceLocator;

import org.json.JSONObject;

import permission.PermissionRequestQueue;

/**
 * The results of the activity's launchers: 9 the permission launcher. Nothing launches the second (IntentSender)
 * launcher, 10: the update flow starts its IntentSender with request code 99007, whose result the activity's
 * onActivityResult hands to the delegate.
 */
public final class ActivityResultHandler implements ResultCallback {
    public final int kind;

    public ActivityResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 9: {
                // The head request is answered: Unity gets {permission: granted}, then the next request is asked.
                PermissionRequestQueue queue = ServiceLocator.getPermissionQueue();
                // The guard keeps an empty queue from throwing on remove(0).
                if (!queue.requests.isEmpty()) {
                    queue.requests.remove(0);
                }
                // The result is cast to a raw Map, so a result of any other type throws
                // ClassCastException here.
                ZalnoRenPushMessageToUnity.PermissionsFinish(new JSONObject((Map) result).toString());
                // Without a registered launcher, the remaining requests stay queued.
                if (!queue.requests.isEmpty() && queue.launcher != null) {
                    queue.launcher.launch(queue.requests.get(0).permissions);
                }
                return;
            }
            default:
                return;
        }
    }
}
