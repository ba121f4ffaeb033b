/*
 * On each screen broadcast, records in ScreenObserver whether the action was SCREEN_ON (any other
 * action counts as off). It then calls onScreenStateChanged on every registered listener's view
 * while holding the listener map's lock.
 */
package vast.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.WeakHashMap;

import screen.ScreenListener;

public final class ScreenStateReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        synchronized (ScreenObserver.class) {
            ScreenObserver.screenOn = "android.intent.action.SCREEN_ON".equals(intent.getAction());
        }
        final WeakHashMap listeners = ScreenObserver.listeners;
        synchronized (listeners) {
            for (final ScreenListener listener : (Collection<ScreenListener>) listeners.values()) {
                listener.vastView.onScreenStateChanged();
            }
        }
    }
}
