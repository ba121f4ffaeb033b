/*
 * A ServiceConnection that keeps the bound service's binder in a lock-guarded field: connecting
 * stores it through handleConnected, and disconnecting sets it back to null. service is written
 * only inside lock, so a reader that also takes lock sees the current binder.
 */
package ignite;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The connection to Digital Turbine's Ignite service; TaskRunnable case 22 binds it. */
public final class IgniteConnection implements ServiceConnection {
    public final Object lock = new Object();
    public final String packageName;
    public final Context context;
    public IBinder service;

    public IgniteConnection(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        handleConnected(name, service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (lock) {
            // After a disconnect, service is null, so anyone reading it must handle the unbound
            // case; Android delivers these callbacks on the main thread.
            service = null;
        }
    }

    public void handleConnected(ComponentName name, IBinder service) {
        synchronized (lock) {
            this.service = service;
        }
    }
}
