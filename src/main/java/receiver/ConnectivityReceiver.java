/*
 * A broadcast receiver whose behaviour is chosen by the selector given at construction. Only
 * selector 4 does work: it casts the owner to NetworkTypeObserver and runs a task on that
 * observer's executor, handing the task this receiver and the context. Every other selector
 * ignores the broadcast.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Executor;

import util.NetworkTypeObserver;

/** R8-merged receivers; 4: a connectivity change makes the owning NetworkTypeObserver read the type again. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int selector;

    public ConnectivityReceiver(Object owner, int selector) {
        this.owner = owner;
        this.selector = selector;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (selector) {
            case 4:
                ((Executor) ((NetworkTypeObserver) owner).executor).execute(new com.unity3d.services.ads.a_2(14, this, context));
                return;
            default:
                return;
        }
    }
}
