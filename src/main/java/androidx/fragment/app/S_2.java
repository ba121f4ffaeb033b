/*
 * Adapts one androidx result contract to an untyped contract. The contract is picked once in the
 * constructor, and createIntent, parseResult and the synchronous check all go straight to it.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The activity's result contracts under one untyped class: 1 requests permissions (String[] in, Map of
 * permission to granted out), 2 starts an IntentSenderRequest and 3 an Intent (ActivityResult out).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class S_2 extends ActivityResultContract<Object, Object> {
    public final int type;
    private final ActivityResultContract contract;

    public S_2(int type) {
        this.type = type;
        // Any type other than 1 or 2, not only 3, falls to StartActivityForResult.
        switch (type) {
            case 1:
                contract = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            case 2:
                contract = new ActivityResultContracts.StartIntentSenderForResult();
                break;
            default:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        // The input goes unchecked to the wrapped contract, so an input of the wrong type throws
        // ClassCastException there.
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }

    /** Permissions already granted are answered without a dialog. */
    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        // An empty permission array is also answered at once, with an empty map. The other two
        // contracts return null here, so they always launch.
        return contract.getSynchronousResult(context, input);
    }
}
