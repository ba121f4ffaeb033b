/*
 * Keeps a global screen-on flag and a weak map of listeners for VAST views. register runs once per
 * process. It reads the current interactive state, then registers ScreenStateReceiver for
 * screen-on and screen-off broadcasts on the application context.
 */
package vast.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.util.WeakHashMap;

/** Screen on/off state for the VAST views; screen broadcasts reach only receivers registered at runtime. */
public final class ScreenObserver {
    public static boolean screenOn;
    /** VAST view to its ScreenListener; a view that is gone drops out. */
    public static final WeakHashMap listeners = new WeakHashMap();
    private static boolean registered;

    private ScreenObserver() {
    }

    /**
     * Synchronized together with the registered flag, so concurrent calls register the receiver
     * only once.
     */
    public static synchronized void register(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        // The application context outlives any activity, so the receiver stays valid.
        Context app = context.getApplicationContext();
        screenOn = ((PowerManager) app.getSystemService(Context.POWER_SERVICE)).isInteractive();
        IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        app.registerReceiver(new ScreenStateReceiver(), filter);
    }
}
