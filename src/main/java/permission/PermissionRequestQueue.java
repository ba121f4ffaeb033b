/*
 * Keeps the pending permission requests in arrival order, along with the launcher that asks them;
 * both are mutated by outside code.
 */
package permission;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;

/**
 * The pending permission requests and the activity's launcher that asks them; the head is the one being asked.
 * results.ActivityResultHandler(9) pops it when its result comes and asks the next.
 */
public final class PermissionRequestQueue {
    public final ArrayList<PermissionRequest> requests = new ArrayList<>();
    /**
     * Null until something assigns it.
     */
    public ActivityResultLauncher<Object> launcher;
}
