package results;

import androidx.activity.result.ActivityResultCallback;

/**
 * An activity-result callback for the activity's untyped contracts (androidx.fragment.app.S_2).
 */
public interface ResultCallback extends ActivityResultCallback<Object> {
}
