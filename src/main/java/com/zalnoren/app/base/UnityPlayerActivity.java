/*
 * Hosts the Unity player inside an Android activity. onCreate builds a UnityPlayer, makes it the
 * whole content view and gives it focus. Every later lifecycle, configuration, memory, focus and
 * input callback is then forwarded to that player. The player is only created in onCreate, so all
 * other callbacks rely on it existing. The activity also receives the player's own lifecycle
 * events and sends the task to the back when Unity unloads.
 */
package com.zalnoren.app.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.zalnoren.activity.ZalnoRenActivityBase;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends ZalnoRenActivityBase implements IUnityPlayerLifecycleEvents
{
    public UnityPlayer unityPlayer;

    @Override public void onCreate(Bundle bundle)
    {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        String cmdLine = getIntent().getStringExtra("unity");
        getIntent().putExtra("unity", cmdLine);
        // The activity serves as both the context and the lifecycle listener, so
        // onUnityPlayerUnloaded and onUnityPlayerQuitted are called back here.
        unityPlayer = new UnityPlayer(this, this);
        this.setContentView(this.unityPlayer);
        // Focus is requested so key events reach the player's view.
        this.unityPlayer.requestFocus();
        this.renderView();
    }

    // Hand the new intent to Unity.
    @Override public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // launched the activity.
        setIntent(intent);
        unityPlayer.newIntent(intent);
    }

    // Quit Unity
    @Override public void onDestroy()
    {
        // The player is torn down before the activity's own destruction runs.
        unityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override public void onPause()
    {
        super.onPause();
        unityPlayer.onPause();
    }

    // Resume Unity
    @Override public void onResume()
    {
        super.onResume();
        unityPlayer.onResume();
    }

    // Low Memory Unity
    @Override public final void onLowMemory()
    {
        super.onLowMemory();
        unityPlayer.lowMemory();
    }

    // Configuration changes
    @Override public final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        unityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
        @Override public final void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        unityPlayer.windowFocusChanged(hasFocus);
    }

    // Force event injection for ACTION_MULTIPLE key events.
    @Override public final boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to the player and bypass normal dispatch; all other
        // actions follow the usual path.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return unityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public final boolean onKeyUp(int keyCode, KeyEvent event)     { return unityPlayer.onKeyUp(keyCode, event); }
    /**
     * Like onKeyUp above, these handlers never call the superclass, so the activity's default key
     * and touch handling is skipped and the player's return value alone says whether the event was
     * handled.
     */
    @Override public final boolean onKeyDown(int keyCode, KeyEvent event)   { return unityPlayer.onKeyDown(keyCode, event); }
    @Override public final boolean onTouchEvent(MotionEvent event)          { return unityPlayer.onTouchEvent(event); }
    @Override public final boolean onGenericMotionEvent(MotionEvent event)  { return unityPlayer.onGenericMotionEvent(event); }

    @Override public final void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level reaches Unity; a moderate level, for example, goes to
        // the superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            unityPlayer.lowMemory();
        }
    }

    // When Unity unloads, move the task to the back.
    @Override public final void onUnityPlayerUnloaded()
    {
        // Passing true moves the whole task back even when this activity is not its root.
        this.moveTaskToBack(true);
        
    }

    @Override public final void onUnityPlayerQuitted()
    {

    }

    @Override public final void onStart() {
        super.onStart();
        unityPlayer.onStart();
    }

    @Override public void onStop() {
        // BaseAppActivity overrides this with a final onStop that logs before calling it.
        super.onStop();
        unityPlayer.onStop();
    }
}
